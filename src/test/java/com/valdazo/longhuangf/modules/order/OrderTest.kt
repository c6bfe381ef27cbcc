/*
 * Exercises station creation and the order lists from the agent and operation main screens. The
 * agent account creates a household station from a customer's intention row. It then checks the
 * order tabs, one per workflow step, with search. The operation account's order tab opens the
 * built station and searches too. Each test signs in and opens or reuses its main screen.
 */
package com.valdazo.longhuangf.modules.order

import androidx.recyclerview.widget.RecyclerView
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.settled
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.customer.CustomerActivity
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.fragment.MainMaintainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** New stations and the order lists, from the main screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderTest {
    /** The list row showing [text]. */
    @Test
    fun newStationFromIntentionCustomer() {
        signIn("13800000002", "123456")
        val main = open(MainAgentActivity::class.java, "agent-main")
        // The first item of recycler_user_view opens the customer screen.
        tap(main.findViewById<RecyclerView>(R.id.recycler_user_view).getChildAt(0))
        val customers = AppRun.next(CustomerActivity::class.java, "customers")
        tap(row(customers, "周梅").findViewById(R.id.btn_add_order))
        val form = AppRun.next(AddOrderActivity::class.java, "order-new")
        // The form opens with the chosen customer's address already filled in, split over two
        // texts.
        assertEquals(listOf("电站地址*", "江苏省苏州市吴中区", "木渎镇香溪路66号"), texts(row(form, "电站地址")))
        // A household station takes a contract, which needs the product, the address and the years first.
        select(form, "电站类型", "户用")
        toast(row(form, "选择合同"), "请选择产品类型")
        select(form, "产品类型", "户用全款")
        enter(form, "组件块数", "20")
        select(form, "组件功率", "550")
        // With the product and panels set, the contract row now asks only for the years.
        toast(row(form, "选择合同"), "请选择合同年限")
        select(form, "合同年限", "25年")
        select(form, "选择合同", "江苏户用全款25年合同")
        AppRun.show(form, "order-filled")
        // Creating the station finishes the form.
        toast(see(form, "创建电站"), "成功创建电站")
        assertTrue(form.isFinishing)
        // The intention list refreshes: the new station is the customer's order chip, at the first step.
        see(customers, "立项审核")

        // In the order tab, under 立项.
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.order
        see(main, "周梅")
        AppRun.show(main, "orders-new")

        // Without a customer the form closes at once.
        ShadowToast.reset()
        // Opened with no extras, the form finishes during start-up and toasts 用户信息丢失.
        assertTrue(open(AddOrderActivity::class.java, "order-no-customer").isFinishing)
        assertEquals("用户信息丢失", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ordersByWorkflowStep() {
        signIn("13800000002", "123456")
        val main = open(MainAgentActivity::class.java, "agent-main")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.order
        val orders = page(main, MainOrderFragment::class.java)
        val tabs = orders.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs appear only after the steps load, so their count is polled before the names are
        // read.
        AppRun.waitFor("the step tabs") { tabs.tabCount == 5 }
        assertEquals(listOf("立项", "勘察设计", "备货施工", "验收并网", "建转运"), (0 until 5).map { tabs.getTabAt(it)!!.text.toString() })
        // settled runs before each tab change or query, so the list has loaded to its end.
        settled(main, orders)
        tabs.getTabAt(1)!!.select()
        see(main, "孙浩")
        AppRun.show(main, "orders-survey")
        tap(row(main, "孙浩"))
        // An order partway through opens the edit screen with its id.
        assertEquals("2", started(OrderInfoEditActivity::class.java).getStringExtra("order_id"))

        settled(main, orders)
        tabs.getTabAt(4)!!.select()
        // Waiting for the other customer to vanish shows that the 建转运 tab has reloaded to only the
        // built station.
        AppRun.waitFor("the built station only") { AppRun.layout(main); find(orders, "孙浩") == null }
        tap(row(main, "刘洋"))
        // A built station opens the read-only OrderInfoActivity instead.
        assertEquals("1", started(OrderInfoActivity::class.java).getStringExtra("order_id"))

        // Typing, once the list has loaded to its end, filters the step's orders by name.
        settled(main, orders)
        // No name on the 建转运 tab contains 孙, so the empty-search text shows.
        orders.findViewById<SimpleSearchView>(R.id.search_view).setQuery("孙", false)
        see(main, "暂无符合条件的订单")
    }

    @Test
    fun operationOrderTab() {
        val main = signIn("13900000001", "123456")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.order
        val orders = page(main, MainMaintainOrderFragment::class.java)
        tap(row(main, "刘洋"))
        AppRun.show(main, "maintain-orders")
        assertEquals("1", started(OrderInfoActivity::class.java).getStringExtra("order_id"))
        settled(main, orders)
        // Here the query is submitted (true) rather than filtered as typed.
        orders.findViewById<SimpleSearchView>(R.id.search_view).setQuery("孙", true)
        see(main, "暂无符合条件的订单")
    }
}
