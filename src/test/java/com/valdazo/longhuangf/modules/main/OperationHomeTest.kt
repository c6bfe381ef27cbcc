package com.valdazo.longhuangf.modules.main

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.inspection.InspectionActivity
import com.valdazo.longhuangf.modules.inspectionTask.InspectionTaskActivity
import com.valdazo.longhuangf.modules.main.fragment.HomeAcceptListFragment
import com.valdazo.longhuangf.modules.main.fragment.HomeInspectionListFragment
import com.valdazo.longhuangf.modules.main.fragment.HomeInspectionTaskListFragment
import com.valdazo.longhuangf.modules.main.fragment.HomeMaintainListFragment
import com.valdazo.longhuangf.modules.main.fragment.MainHomeOperationFormalFragment
import com.valdazo.longhuangf.modules.maintain.MaintainListActivity
import com.valdazo.longhuangf.widget.EChartsWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** What a chart was given: the page's queued setOption call, run as the page finishes loading (Robolectric loads none). */
internal fun chartCall(view: EChartsWebView): String {
    // Robolectric's WebView loads nothing, so the page's finish callback is fired by hand to make
    // it run its queued call.
    val web = shadowOf(view)
    web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
    // After the callback the last loaded URL is the javascript: call, not the page; the assert
    // fails if the chart was never given an option.
    return web.lastLoadedUrl.also { assertTrue(it, it.startsWith("javascript:setOption(")) }
}

/** The operation account's home page (王强 looks after station 1, 13.2 kWp, with two open maintenance orders). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OperationHomeTest {
    /**
     * Strips the call wrapper to leave the option object: "javascript:setOption({...})" gives
     * "{...}". Each call fires the finish callback again.
     */
    private fun option(data: HomeOperationDataActivity, id: Int) =
        JSONObject(chartCall(data.findViewById(id)).removePrefix("javascript:setOption(").removeSuffix(")"))

    /**
     * Reads series.data in order as name to value pairs, so the slice order is checked as well as
     * the counts.
     */
    private fun pie(data: HomeOperationDataActivity, id: Int): List<Pair<String, Int>> = option(data, id).getJSONObject("series").getJSONArray("data")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it).let { p -> p.getString("name") to p.getInt("value") } } }

    @Test
    fun operationHome() {
        val main = signIn("13900000001", "123456")
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation_view)
        // The home tab must be selected before its cards are read.
        navigation.selectedItemId = R.id.home
        see(main, "13.2kWp")
        AppRun.show(main, "operation-home")
        // The cards: capacity, then the station built with open alarms counted as faulty.
        assertEquals(listOf("当前总功率", "13.2kWp", "正常电站", "0", "故障电站", "1", "离线电站", "0"), texts(main.findViewById(R.id.recycler_model_view)))
        // Two inspections to do; maintenance orders 1 (waiting), 2 (in repair) and 3 (done).
        assertEquals(listOf("2", "0", "3", "1"), listOf(R.id.tv_inspection_all, R.id.tv_inspection_ing, R.id.tv_maintain_all, R.id.tv_maintain_dispatch)
            .map { main.findViewById<TextView>(it).text.toString() })

        // The four list tabs: each badge counts the rows its list shows.
        val home = main.supportFragmentManager.fragments.first { it is MainHomeOperationFormalFragment }
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)
        val pager = home.requireView().findViewById<ViewPager2>(R.id.view_pager)
        listOf(Triple(HomeAcceptListFragment::class.java, "电站验收(2)", "待验收"), Triple(HomeInspectionListFragment::class.java, "电站巡检(2)", "待巡检"),
            Triple(HomeInspectionTaskListFragment::class.java, "电站抽检(2)", "待抽检"), Triple(HomeMaintainListFragment::class.java, "电站运维(1)", "待维修"))
            .forEachIndexed { i, (type, tab, status) ->
                assertEquals(tab, tabs.getTabAt(i)!!.text.toString())
                // The pager moves at once (a tab tap's smooth scroll does not settle here, so its page never resumes).
                pager.setCurrentItem(i, false)
                // Lets the pager's page resume before its list is read.
                AppRun.idle()
                assertEquals(i, tabs.selectedTabPosition)
                val list = home.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
                // The expected row count comes from the tab title: "电站运维(1)" keeps "1", so one
                // "待维修" row. Laying out on every try lets the list bind rows as they arrive.
                AppRun.waitFor("the rows of $tab") { AppRun.layout(main); texts(list).count { it == status } == tab.filter(Char::isDigit).toInt() }
            }
        AppRun.show(main, "operation-home-maintain-tab")

        tap(main.findViewById(R.id.btn_inspection))
        started(InspectionActivity::class.java)
        tap(main.findViewById(R.id.btn_inspection_task))
        started(InspectionTaskActivity::class.java)
        tap(main.findViewById(R.id.btn_maintain))
        started(MaintainListActivity::class.java)

        // 数据, the figures the home page was given drawn as charts.
        tap(main.findViewById(R.id.btn_data))
        val data = AppRun.next(HomeOperationDataActivity::class.java, "operation-data")
        see(data, "电站统计")
        // Three orders in all, matching the maintenance pie below, whose slices 1, 1 and 1 add up
        // to 3.
        assertEquals("3", data.findViewById<TextView>(R.id.tv_maintain).text.toString())
        assertEquals("2", data.findViewById<TextView>(R.id.tv_inspection).text.toString())
        assertEquals("1", data.findViewById<TextView>(R.id.tv_order_all_count).text.toString())
        assertEquals(listOf("正常" to 0, "故障" to 1, "离线" to 0), pie(data, R.id.echarts_order))
        assertEquals(listOf("冻结中" to 0, "已回购" to 0), pie(data, R.id.echarts_freeze))
        assertEquals("3", data.findViewById<TextView>(R.id.tv_maintain_all_count).text.toString())
        assertEquals(listOf("未处理" to 1, "处理中" to 1, "已完成" to 1), pie(data, R.id.echarts_maintain))
        // The last seven days' output, today last; the station has run since March, so every past day gave some.
        val power = option(data, R.id.echarts_power)
        val days = power.getJSONObject("xAxis").getJSONArray("data")
        val today = LocalDate.now()
        assertEquals(7, days.length())
        // Day labels are month-day without zero padding, e.g. "3-7"; index 6 is the last of the
        // seven.
        assertEquals("${today.monthValue}-${today.dayOfMonth}", days.getString(6))
        val output = power.getJSONObject("series").getJSONArray("data")
        // Only the six past days are checked, since today may have no output yet.
        assertTrue(output.toString(), (0 until 6).all { output.getDouble(it) > 0 })
        // Finished so the taps below reach the main screen again.
        data.finish()

        // 订单 switches to the order tab; Back twice leaves.
        tap(main.findViewById(R.id.btn_order))
        // The tab switch is not immediate, so the test waits for it.
        AppRun.waitFor("the order tab") { navigation.selectedItemId == R.id.order }
        assertEquals(1, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        // The station's alarms there are its three maintenance orders.
        see(main, "派单次数：1  报警次数：3")
        // Back is pressed from the home tab, where the first press only warns.
        navigation.selectedItemId = R.id.home
        AppRun.idle()
        main.onBackPressed()
        see(main, "再按一次退出程序")
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
