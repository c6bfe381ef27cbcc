/*
 * Covers the industrial order screens for the system account. These are the order list with its
 * step tabs, the MainOrderIndustryFragment page with search and an add button, the new-project
 * form and the management form. industryList reaches the list through the main screen, and
 * industryPage hosts the fragment in a bare activity. Both sign in first, so each test starts from
 * one of them. The form tests fill fields and read each validation toast, which names the next
 * missing field, until the submit succeeds and the form finishes.
 */
package com.valdazo.longhuangf.modules.order

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ferfalk.simplesearchview.SimpleSearchView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.pickDate
import com.valdazo.longhuangf.modules.account.AccountSteps.address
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
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeIndustryFragment
import com.valdazo.longhuangf.modules.main.fragment.MainOrderIndustryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.valdazo.longhuangf.modules.account.AccountSteps.scrollTo
import com.valdazo.longhuangf.modules.account.AccountSteps.pickPhoto
import com.valdazo.longhuangf.modules.account.AccountSteps.pickFile

/** Industrial orders, signed in as the system account, which sees all orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IndustryOrderTest {
    /** The industrial list, opened from the 立项 count of the system main screen's 工商业 page. */
    private fun industryList(): OrderIndustryListActivity {
        signIn("13800000001", "123456")
        val main = open(MainSystemActivity::class.java, "system-main")
        // Selecting orderIndustry shows the 工商业 page; idle lets its fragment attach before page
        // looks it up.
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.orderIndustry
        AppRun.idle()
        val industry = page(main, MainHomeIndustryFragment::class.java)
        var count: View? = null
        // The count view may not exist yet, so layout and search repeat until 立项 is found.
        AppRun.waitFor("the 立项 count") { AppRun.layout(main); find(industry, "立项").also { count = it } != null }
        // Walks up from the label to the item that is a direct child of a RecyclerView and taps
        // that item.
        tap(generateSequence(count) { it.parent as? View }.first { it.parent is RecyclerView })
        return AppRun.next(OrderIndustryListActivity::class.java, "industry-list")
    }

    /** MainOrderIndustryFragment, which no screen hosts, in a plain activity of the app's theme. */
    private fun industryPage(): AppCompatActivity {
        signIn("13800000001", "123456")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the fragment inflates with the
        // app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        // commitNow adds the fragment to the content view at once, before idle runs its loading.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MainOrderIndustryFragment()).commitNow()
        AppRun.idle()
        return host
    }

    @Test
    fun industryLists() {
        val list = industryList()
        see(list, "苏州恒达纺织有限公司")
        tap(list.findViewById(R.id.btn_management))
        // The management button carries the list's order id, 3.
        assertEquals("3", started(SetIndustryManagementActivity::class.java).getStringExtra("order_id"))
        // No industrial project is at a step of 勘察设计 (the tab changed once the list has loaded to its end).
        settled(list, list.window.decorView)
        // The tab is found by its text, not by its position.
        list.findViewById<TabLayout>(R.id.tab_layout).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "勘察设计" }.select() }
        see(list, "暂无订单")

        val page = industryPage()
        see(page, "苏州恒达纺织有限公司")
        AppRun.show(page, "industry-page")
        // The page lists industrial projects only, so the household customer's name is absent.
        assertNull(find(page.window.decorView, "刘洋"))
        val search = page.findViewById<SimpleSearchView>(R.id.search_view)
        // settled runs before each query, so the search applies to a fully loaded list.
        settled(page, page.window.decorView)
        // With submit false the query filters as it is typed: a matching name keeps the project,
        // and a non-matching one shows the empty-search text.
        search.setQuery("恒达", false)
        see(page, "苏州恒达纺织有限公司")
        settled(page, page.window.decorView)
        search.setQuery("无此项目", false)
        see(page, "暂无符合条件的订单")
        tap(page.findViewById(R.id.add))
        started(AddOrderIndustryActivity::class.java)
    }

    @Test
    fun addIndustryProject() {
        val page = industryPage()
        see(page, "苏州恒达纺织有限公司")
        tap(page.findViewById(R.id.add))
        val form = AppRun.next(AddOrderIndustryActivity::class.java, "industry-new")
        scrollTo(form, "创建")
        // The first missing field on an empty form is 合作模式.
        toast(see(form, "创建"), "你需要补充”基本信息“中的”合作模式“的内容")
        scrollTo(form, "合作模式")
        select(form, "合作模式", "全额上网")
        enter(form, "项目名称", "无锡华光机械有限公司")
        // address picks the province, city and district in turn, then types the street.
        address(form, "项目地址", listOf("江苏省", "苏州市", "虎丘区"), "浒关工业园9号")
        scrollTo(form, "变压器容量")
        enter(form, "变压器容量", "1250")
        enter(form, "变压器台数", "2")
        enter(form, "燃煤基准价", "0.391")
        enter(form, "居间费用", "0.05")
        scrollTo(form, "安装基础结构")
        select(form, "安装基础结构", "彩钢")
        scrollTo(form, "预安装角度")
        enter(form, "预安装角度", "10")
        enter(form, "预安装面积", "8000")
        enter(form, "预装机规模", "1000")
        scrollTo(form, "业主手续是否齐全")
        tap(row(form, "业主手续是否齐全").findViewById(R.id.radio_yes))
        scrollTo(form, "电网接入条件是否允许")
        tap(row(form, "电网接入条件是否允许").findViewById(R.id.radio_yes))
        scrollTo(form, "是否有小E")
        tap(row(form, "是否有小E").findViewById(R.id.radio_yes))
        scrollTo(form, "小E预计费用")
        enter(form, "小E预计费用", "20000")
        scrollTo(form, "小E合伙人")
        // Tapping the partner row opens a popup window; idle lets it show before its content is
        // read.
        tap(row(form, "小E合伙人"))
        AppRun.idle()
        // Only the partner of type 2 is offered.
        val popup = shadowOf(AppRun.app).latestPopupWindow.contentView
        // The partner of the other type must not appear in the popup.
        assertNull(find(popup, "苏州阳光居间服务部"))
        choose("吴中电力小E工作室")
        scrollTo(form, "特殊情况说明")
        enter(form, "特殊情况说明", "屋顶需加固")
        scrollTo(form, "创建")
        // With the text fields done, create stops at the first missing photo of 厂区基本情况.
        toast(see(form, "创建"), "你需要上传”厂区基本情况“中的”航拍俯视图“")
        pickFile(form, "总平面图", "layout.pdf")
        listOf("航拍俯视图", "安装位置正南图", "安装位置东南图", "安装位置西南图", "内部屋顶结构", "遮挡物照片")
            .forEachIndexed { i, label -> pickPhoto(form, label, "photo$i.png") }
        AppRun.show(form, "industry-filled")
        scrollTo(form, "创建")
        toast(see(form, "创建"), "创建成功")
        // Creating the project finishes the form, and the page then lists the new project.
        assertTrue(form.isFinishing)
        see(page, "无锡华光机械有限公司")
        AppRun.show(page, "industry-added")
    }

    @Test
    fun setIndustryManagement() {
        val list = industryList()
        see(list, "苏州恒达纺织有限公司")
        tap(list.findViewById(R.id.btn_management))
        val form = AppRun.next(SetIndustryManagementActivity::class.java, "industry-management")
        // An empty submit reports the fee type first.
        toast(see(form, "提交"), "你需要补充”工程费用类型“的内容")
        select(form, "工程费用类型", "设备费用")
        enter(form, "工程费用金额", "35000")
        pickDate(form, "发生时间", time = true)
        enter(form, "费用情况说明", "逆变器更换")
        // Only the daily report file is still missing at this point.
        toast(see(form, "提交"), "你需要上传”日报“")
        pickFile(form, "日报", "daily.pdf")
        AppRun.show(form, "industry-management-filled")
        toast(see(form, "提交"), "提交成功")
        assertTrue(form.isFinishing)
    }
}
