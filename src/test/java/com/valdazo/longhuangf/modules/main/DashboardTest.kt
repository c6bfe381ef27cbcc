/*
 * Drives the system and agent main screens under Robolectric: each test signs in with a seeded
 * account, opens the main activity and reads dashboard tiles through two helpers. item polls until
 * a text shows under a root and climbs to the RecyclerView row holding it, and shows polls that
 * row's texts until they contain the expected figures. The tests then tap tiles, filters and tabs
 * and check the extras of each started intent or the figures that follow. Steps build on earlier
 * ones: the super filter is checked against the order list loaded before it, so reordering them
 * changes what is asserted.
 */
package com.valdazo.longhuangf.modules.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.address
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.calendar.CalendarActivity
import com.valdazo.longhuangf.modules.calendar.CompletedCalendarActivity
import com.valdazo.longhuangf.modules.calendar.ToDoCalendarActivity
import com.valdazo.longhuangf.modules.customer.CustomerActivity
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment2
import com.valdazo.longhuangf.modules.main.fragment.MainHomeIndustryFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment
import com.valdazo.longhuangf.modules.main.fragment.MainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainSchoolFragment
import com.valdazo.longhuangf.modules.maintain.MaintainListActivity
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.power.PowerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/** The agent and system main screens, their dashboards and the figures behind them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {
    /** The list item under [root] showing [text], once shown. */
    private fun item(activity: Activity, root: View, text: String): View {
        // A var captured by the polling lambda, so the view found during the wait can be used
        // after it.
        var view: View? = null
        // AppRun.layout runs before each find so rows bound since the last poll are laid out and
        // searchable.
        AppRun.waitFor("\"$text\" in a list") { AppRun.layout(activity); view = find(root, text); view != null }
        // Walks up from the found view through its parents and returns the first one whose parent
        // is a RecyclerView; a view outside any RecyclerView makes first throw
        // NoSuchElementException.
        return generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }
    }

    /** Waits until the list item titled [title] shows [values] beside it. */
    private fun shows(activity: Activity, root: View, title: String, vararg values: String) {
        // Holds the last texts read, so a failure can report what the row actually showed.
        var seen: List<String> = emptyList()
        try {
            // Each poll finds the row again, because rows can be rebound while data loads;
            // containsAll ignores order and extra texts, so "2" passes if it appears anywhere in
            // the 意向客户 row.
            AppRun.waitFor("$title ${values.toList()}") { seen = texts(item(activity, root, title)); seen.containsAll(values.toList()) }
        } catch (e: IllegalStateException) {
            // Rewraps an IllegalStateException from the wait as an AssertionError, so JUnit
            // reports a failed check naming the seen and the expected texts.
            throw AssertionError("$title shows $seen, not ${values.toList()}", e)
        }
    }

    /**
     * The system account sees every team's data, so its figures cover all seeded customers, orders
     * and stations.
     */
    @Test
    fun systemDashboards() {
        signIn("13800000001", "123456")
        val main = open(MainSystemActivity::class.java, "system-main")
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation_view)
        // The bottom bar's titles, in menu order.
        assertEquals(listOf("首页", "订单", "工商业", "消息", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        val home = page(main, MainHomeAgentFragment2::class.java)
        // All six orders and five customers: two intention and three formal ones, three open maintenance orders;
        // one station built, 24 panels of 550 W.
        shows(main, home, "意向客户", "2")
        shows(main, home, "正式客户", "3")
        shows(main, home, "业务报警", "3")
        // Formal over all customers: 3 of 2 + 3 = 60%.
        shows(main, home, "客户转换率", "60%")
        // 24 panels × 550 W = 13,200 W, shown as 13.2kWp.
        shows(main, home, "装机容量", "13.2kWp")
        // Only the format is checked: any decimal number with a kWh, MWh or GWh unit passes.
        AppRun.waitFor("the day's output") { texts(item(main, home, "日发电量"))[0].matches(Regex("[0-9.]+[kMG]Wh")) }
        // The data groups: agents, orders entered, to do and done.
        assertEquals(listOf("江苏户用项目组", "1", "2", "1", "1"), texts(item(main, home, "江苏户用项目组")))
        assertEquals(listOf("全国工商业项目组", "2", "4", "3", "1"), texts(item(main, home, "全国工商业项目组")))
        AppRun.show(main, "system-home")

        // A data group's agents, and the business figures with the teams.
        tap(item(main, home, "全国工商业项目组"))
        val group = AppRun.next(HomeAgentInfoActivity::class.java, "home-agent-info")
        see(group, "项目名称：全国工商业项目组")
        see(group, "石家庄新能源代理团队")
        tap(item(main, home, "业务报警"))
        val business = AppRun.next(HomeBusinessInfoActivity::class.java, "home-business-info")
        tap(item(business, business.window.decorView, "苏州光伏代理团队"))
        see(business, "业务员：李娜")
        // tv_content joins the three figures with newlines, and the exact string is compared.
        assertEquals("电站数量：2\n业务报警：2\n运营维护：3", (item(business, business.window.decorView, "业务员：李娜").findViewById<TextView>(R.id.tv_content)).text)
        AppRun.show(business, "home-business-team")
        val pull = business.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        pull.autoRefresh()
        // autoRefresh leaves the None state at once; waiting for it to return shows the refresh
        // finished.
        assertNotEquals(RefreshState.None, pull.state)
        AppRun.waitFor("the pull to end") { pull.state == RefreshState.None }

        // The workflow index: 勘察设计 opens the order tab on that step group.
        tap(item(main, home.findViewById(R.id.recycler_index_view), "勘察设计"))
        // The tab switch is not immediate after the tap, so it is polled.
        AppRun.waitFor("the order tab") { nav.selectedItemId == R.id.order }
        val orders = page(main, MainOrderFragment::class.java)
        val tabs = orders.findViewById<TabLayout>(R.id.tab_layout)
        // Reads the text of the selected tab, which must be the step group that was tapped.
        AppRun.waitFor("勘察设计 chosen") { tabs.getTabAt(tabs.selectedTabPosition)?.text == "勘察设计" }
        item(main, orders, "何静")
        item(main, orders, "孙浩")
        AppRun.show(main, "system-orders-survey")
        // 刘洋's order is not in the survey step, so it is absent from this tab.
        assertNull(find(orders, "刘洋"))

        // The detailed overview.
        nav.selectedItemId = R.id.home
        AppRun.idle()
        tap(home.findViewById(R.id.layout_order))
        val double = AppRun.next(MainHomeDoubleActivity::class.java, "home-double")
        val overview = double.window.decorView
        // The two ranked cities below add up to this: 246.7 + 222.0 = 468.7kWp.
        shows(double, overview, "装机容量", "468.7kWp")
        shows(double, overview, "正式客户", "3人")
        // Waits for the station counts to load before reading tv_power_all once.
        AppRun.waitFor("the station counts") { AppRun.layout(double); double.findViewById<TextView>(R.id.tv_power_wait).text == "5" }
        assertEquals("1", double.findViewById<TextView>(R.id.tv_power_all).text)
        AppRun.show(double, "home-double-figures")
        // The maintenance orders waiting and the online stations.
        tap(double.findViewById(R.id.btn_to_be_maintain))
        // The default 0 differs from 2, so a missing extra fails the check.
        assertEquals(2, started(MaintainListActivity::class.java).getIntExtra("status", 0))
        tap(double.findViewById(R.id.btn_power_online))
        assertEquals("1", started(PowerActivity::class.java).getStringExtra("status"))
        // The capacity by city, the largest first.
        tap(item(double, overview, "装机容量"))
        val ranking = AppRun.next(CapacityRankingListActivity::class.java, "capacity-ranking")
        // A ranking row reads rank, city, then capacity with three decimals.
        assertEquals(listOf("1", "河北省石家庄市", "246.700kWp"), texts(item(ranking, ranking.window.decorView, "河北省石家庄市")))
        assertEquals(listOf("2", "江苏省苏州市", "222.000kWp"), texts(item(ranking, ranking.window.decorView, "江苏省苏州市")))
        AppRun.show(ranking, "capacity-ranking-list")

        // The super filter: a data group, then the formal customers under it.
        val filter = double.findViewById<TextView>(R.id.btn_super)
        tap(filter)
        choose("分组")
        choose("江苏户用项目组")
        // With one data group chosen, the capacity drops from 468.7 to 222kWp.
        shows(double, overview, "装机容量", "222kWp")
        shows(double, overview, "正式客户", "2人")
        // The main screen's order list follows: the other team's 何静 leaves the survey step's list.
        AppRun.waitFor("the order list filtered") { AppRun.layout(main); find(orders, "何静") == null && find(orders, "孙浩") != null }
        tap(item(double, overview, "正式客户"))
        val customers = AppRun.next(CustomerActivity::class.java, "customers-group")
        see(customers, "孙浩")
        see(customers, "刘洋")
        assertNull(find(customers.window.decorView, "赵磊"))
        // An area without stations has no ranking.
        tap(filter)
        choose("地区")
        val picker = AppRun.next(PickerAddressActivity::class.java, "filter-area")
        tap(see(picker, "北京市"))
        // The picker's menu item confirms the area; idling lets the result reach the overview.
        shadowOf(picker).clickMenuItem(R.id.picker)
        AppRun.idle()
        assertEquals("北京市", filter.text)
        shows(double, overview, "装机容量", "0kWp")
        // At 0kWp, tapping the capacity tile shows this toast instead of opening the ranking.
        toast(item(double, overview, "装机容量"), "暂无装机容量排行信息")
        // An agent, then all again.
        tap(filter)
        choose("代理商")
        choose("石家庄新能源代理团队")
        shows(double, overview, "装机容量", "240.1kWp")
        AppRun.show(double, "home-double-agent")
        tap(filter)
        choose("全部")
        // 全部 restores the unfiltered total seen at the start.
        shows(double, overview, "装机容量", "468.7kWp")
        // The order timeline goes back to the main screen's order tab.
        tap(item(double, double.findViewById(R.id.order_timeline_view), "验收并网"))
        // A timeline step closes the overview instead of starting a new screen.
        AppRun.waitFor("the overview to close") { double.isFinishing }

        // The industrial dashboard, its one self-run project with no panels yet.
        nav.selectedItemId = R.id.orderIndustry
        AppRun.idle()
        val industry = page(main, MainHomeIndustryFragment::class.java)
        shows(main, industry, "装机容量", "0kWp")
        AppRun.waitFor("the project waiting") { AppRun.layout(main); industry.findViewById<TextView>(R.id.tv_power_wait).text == "1" }
        AppRun.show(main, "system-industry")
        tap(item(main, industry.findViewById(R.id.order_timeline_view), "立项"))
        // The workflow list extra must contain the approval step; the !! fails if the extra is
        // missing.
        assertTrue("industry_approval" in started(OrderIndustryListActivity::class.java).getStringArrayListExtra("workflow")!!)
        tap(industry.findViewById(R.id.btn_power_all))
        // The 电站 button passes the order type as the string "10".
        assertEquals("10", started(PowerActivity::class.java).getStringExtra("order_type"))
    }

    /**
     * The agent account sees team 1 only, so its figures are smaller than the system account's.
     */
    @Test
    fun agentDashboard() {
        signIn("13800000002", "123456")
        val main = open(MainAgentActivity::class.java, "agent-main")
        val nav = main.findViewById<BottomNavigationView>(R.id.navigation_view)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        val home = page(main, MainHomeAgentFragment2::class.java)
        // Team 1's customers: one intention and two formal ones; two open maintenance orders of its built station.
        shows(main, home, "意向客户", "1")
        shows(main, home, "正式客户", "2")
        shows(main, home, "业务报警", "2")
        // 2 formal of 1 + 2 customers is 66.7%, shown as 66%.
        shows(main, home, "客户转换率", "66%")
        shows(main, home, "装机容量", "13.2kWp")
        assertEquals(listOf("全国工商业项目组", "2", "2", "1", "1"), texts(item(main, home, "全国工商业项目组")))
        // The workflow index is not among this account's sections.
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_index).visibility)

        // A new intention customer counts once the page is pulled down.
        tap(main.findViewById(R.id.fab_add_custom))
        val form = AppRun.next(TempCustomerInfoActivity::class.java, "dashboard-customer-new")
        enter(form, "客户姓名", "吴倩")
        enter(form, "客户手机号", "13700000021")
        tap(row(form, "性别").findViewById(R.id.radio_yes))
        enter(form, "年龄", "33")
        address(form, "家庭地址", listOf("江苏省", "苏州市", "虎丘区"), "狮山路9号")
        tap(row(form, "是否已现场勘探").findViewById(R.id.radio_no))
        select(form, "客户归属", "户用")
        // The toast text, including its full-width quotes, must match exactly.
        toast(see(form, "新增客户"), "成功新增”吴倩“客户")
        // Saving the form starts the customer list; the check also consumes that intent before the
        // next one.
        started(CustomerActivity::class.java)
        home.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // After the pull, the new customer counts: 1 + 1 intention customers.
        shows(main, home, "意向客户", "2")
        // 2 formal of 2 + 2 customers gives 50%.
        shows(main, home, "客户转换率", "50%")
        AppRun.show(main, "agent-home-refreshed")

        // The tiles open what they name.
        tap(item(main, home, "意向客户"))
        // 0 selects the intention customers; the default -1 makes a missing extra fail.
        assertEquals(0, started(CustomerActivity::class.java).getIntExtra("type", -1))
        tap(item(main, home, "日历"))
        started(CalendarActivity::class.java)
        tap(item(main, home, "待办事项"))
        started(ToDoCalendarActivity::class.java)
        tap(item(main, home, "已办事项"))
        started(CompletedCalendarActivity::class.java)
        tap(item(main, home, "日发电量"))
        started(MainHomeDoubleActivity::class.java)

        // The tabs.
        nav.selectedItemId = R.id.order
        // Waiting for 刘洋's row also gives the pager time to move before its index is read.
        item(main, page(main, MainOrderFragment::class.java), "刘洋")
        assertEquals(1, pager.currentItem)
        nav.selectedItemId = R.id.message
        AppRun.idle()
        // The pager index follows the menu: order 1, message 2, my 3.
        assertEquals(2, pager.currentItem)
        page(main, MainSchoolFragment::class.java)
        nav.selectedItemId = R.id.my
        AppRun.idle()
        assertEquals(3, pager.currentItem)
        val my = page(main, MainMyFragment::class.java)
        // The 我的 page counts as loaded once its 退出登录 entry shows.
        AppRun.waitFor("我的") { AppRun.layout(main); find(my, "退出登录") != null }
        AppRun.show(main, "agent-my")
    }
}
