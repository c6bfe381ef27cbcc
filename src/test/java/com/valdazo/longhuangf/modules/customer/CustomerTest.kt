/*
 * Signs in as an agent and works with customers through the agent main screen. One test goes
 * through the intention and formal tabs of the customer list: their order chips, search,
 * long-press copy and the empty-list add button. The other creates an intention customer on the
 * form, opens it read-only, and edits it twice, once dropped with Back and once saved. Each step
 * that leads to another screen checks the intent that was started, or builds that screen with
 * AppRun.next, after the tap that opens it.
 */
package com.valdazo.longhuangf.modules.customer

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.address
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.customer.fragment.FormalCustomerFragment
import com.valdazo.longhuangf.modules.customer.fragment.TempCustomerFragment
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Customers, signed in as the head of agent team 1 on the agent main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerTest {
    /**
     * Both tests start here, signed in with the same agent account.
     */
    private fun agentMain(): MainAgentActivity {
        signIn("13800000002", "123456")
        return open(MainAgentActivity::class.java, "agent-main")
    }

    @Test
    fun customerLists() {
        val main = agentMain()
        // The first dashboard figure opens the customer list on the intention tab.
        tap(main.findViewById<RecyclerView>(R.id.recycler_user_view).getChildAt(0))
        val customers = AppRun.next(CustomerActivity::class.java, "customers-intention")
        see(customers, "周梅")
        // The other team's intention customer is not listed.
        assertNull(find(customers.window.decorView, "何静"))

        customers.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        see(customers, "孙浩")
        see(customers, "刘洋")
        AppRun.show(customers, "customers-formal")
        // The order chips: a built station opens its detail, one under way its workflow.
        tap(see(customers, "建转运").parent as View)
        assertEquals("1", started(OrderInfoActivity::class.java).getStringExtra("order_id"))
        tap(see(customers, "现场勘察").parent as View)
        assertEquals("2", started(OrderInfoEditActivity::class.java).getStringExtra("order_id"))

        val formal = page(customers, FormalCustomerFragment::class.java)
        // The list has loaded to its end before the search is typed.
        AppRun.waitFor("the formal list's end") { AppRun.layout(customers); find(formal, "No more data") != null }
        formal.findViewById<EditText>(R.id.edit_search).setText("孙")
        // The search is done once 刘洋 drops out, which leaves 孙浩 as the row whose add button is
        // tapped.
        AppRun.waitFor("the search") { AppRun.layout(customers); find(formal, "刘洋") == null }
        tap(formal.findViewById(R.id.btn_add_order))
        val intent = started(AddOrderActivity::class.java)
        assertEquals("孙浩", intent.getParcelableExtra<CustomerInfoEntity>("data")!!.username)
        // The default is true, so this passes only if the extra is there and set to false.
        assertEquals(false, intent.getBooleanExtra("is_temp_customer", true))

        customers.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        val intention = page(customers, TempCustomerFragment::class.java)
        // A long press opens a menu, and its copy item puts the customer's phone on the clipboard.
        row(customers, "周梅").performLongClick()
        choose("复制手机号")
        val clipboard = AppRun.app.getSystemService(ClipboardManager::class.java)
        assertEquals("13700000003", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(see(customers, "创建电站"))
        // The default is false here, so the intention customer's order form must receive true.
        assertTrue(started(AddOrderActivity::class.java).getBooleanExtra("is_temp_customer", false))

        AppRun.waitFor("the intention list's end") { AppRun.layout(customers); find(intention, "No more data") != null }
        // A search that matches nothing leaves the empty list, with its own 添加意向客户 button.
        intention.findViewById<EditText>(R.id.edit_search).setText("无此人")
        tap(see(customers, "添加意向客户"))
        AppRun.show(customers, "customers-empty")
        started(TempCustomerInfoActivity::class.java)
    }

    @Test
    fun addViewAndEditIntentionCustomer() {
        tap(agentMain().findViewById(R.id.fab_add_custom))
        val form = AppRun.next(TempCustomerInfoActivity::class.java, "customer-new")
        assertEquals("新增意向客户", form.title)
        // The form names the first missing field, so after the name, phone, gender and age are
        // filled, the next one it asks for is 家庭地址.
        toast(see(form, "新增客户"), "你需要补充”信息填写“中的”客户姓名“的内容")
        enter(form, "客户姓名", "郑涛")
        enter(form, "客户手机号", "13700000009")
        tap(row(form, "性别").findViewById(R.id.radio_yes))
        enter(form, "年龄", "35")
        toast(see(form, "新增客户"), "你需要补充”信息填写“中的”家庭地址“的内容")
        // The address takes a province, city and district from the picker plus a typed detail; the
        // view screen later shows all four joined with no separator.
        address(form, "家庭地址", listOf("江苏省", "苏州市", "吴中区"), "临湖镇湖滨路3号")
        tap(row(form, "是否已现场勘探").findViewById(R.id.radio_no))
        select(form, "客户归属", "户用")
        AppRun.show(form, "customer-filled")
        toast(see(form, "新增客户"), "成功新增”郑涛“客户")
        assertTrue(form.isFinishing)

        // Saving a new customer leads to the customer list, where the new row can be opened.
        val customers = AppRun.next(CustomerActivity::class.java, "customer-added")
        tap(row(customers, "郑涛"))
        val view = AppRun.next(TempCustomerInfoActivity::class.java, "customer-view")
        assertEquals("查看客户", view.title)
        // texts returns a row's label followed by its value.
        assertEquals(listOf("年龄", "35"), texts(row(view, "年龄")))
        assertEquals(listOf("家庭地址", "江苏省苏州市吴中区临湖镇湖滨路3号"), texts(row(view, "家庭地址")))

        // 编辑, then Back: the edit is dropped and the form is read-only again.
        shadowOf(view).clickMenuItem(R.id.edit)
        AppRun.idle()
        enter(view, "年龄", "99")
        // Back while editing leaves edit mode and throws away the typed age, without closing the
        // screen.
        view.onBackPressed()
        AppRun.idle()
        assertFalse(view.isFinishing)
        assertEquals(listOf("年龄", "35"), texts(row(view, "年龄")))

        shadowOf(view).clickMenuItem(R.id.edit)
        AppRun.idle()
        enter(view, "年龄", "36")
        toast(see(view, "修改信息"), "修改成功")
        // A fresh screen opened with the same id shows that the new age was saved, not only shown
        // on the form.
        val again = open(TempCustomerInfoActivity::class.java, "customer-edited") {
            putExtra("id", view.intent.getStringExtra("id"))
        }
        assertEquals(listOf("年龄", "36"), texts(row(again, "年龄")))
    }
}
