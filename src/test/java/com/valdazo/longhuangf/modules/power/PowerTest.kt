package com.valdazo.longhuangf.modules.power

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.chartCall
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Stations' power, signed in as the agent 张伟, whose team has station 1 (built, 13.2 kWp, two inverters, maintenance
 * orders 1 and 2 open) and station 2 (being surveyed).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PowerTest {
    /** The chart page [i]'s points, in kWh. */
    private fun points(info: PowerInfoActivity, i: Int): List<Pair<String, Double>> {
        info.findViewById<TabLayout>(R.id.tab_statistics_layout).getTabAt(i)!!.select()
        AppRun.idle()
        // The chart reaches its WebView as one setOption call of names, unit and values. A string
        // that does not match in full makes the !! throw.
        val call = Regex("""javascript:setOption\((\[.*?]),'(\w+)',(\[.*])\)""").matchEntire(chartCall(info.chartsFragments[i].requireView().findViewById(R.id.echarts_view)))!!
        val (names, unit, values) = call.destructured
        // Scales each value to kWh, e.g. 1.5 with unit MWh gives 1500.0. Any other unit throws.
        val scale = mapOf("kWh" to 1.0, "MWh" to 1e3, "GWh" to 1e6)[unit]!!
        // Pairs each name with its value. Fewer values than names throws a JSONException.
        return JSONArray(names).let { n -> JSONArray(values).let { v -> (0 until n.length()).map { n.getString(it) to v.getDouble(it) * scale } } }
    }

    /** Waits for the list's own load-more to end, as it has by the time a user looks. */
    private fun settled(list: PowerActivity) = see(list, "No more data")

    /**
     * A null expected figure throws before comparing.
     */
    private fun close(expected: String?, actual: Double, within: Double) =
        assertTrue("$expected ≠ $actual", Math.abs(expected!!.toDouble() - actual) <= within)

    @Test
    fun stationsAndAlarms() {
        signIn("13800000002", "123456")
        val list = open(PowerActivity::class.java, "power-list")
        see(list, "刘洋")
        see(list, "孙浩")
        settled(list)
        val status = list.findViewById<TextView>(R.id.btn_sift_status)
        assertEquals("全部状态", status.text.toString())
        tap(status)
        choose("在线")
        // No station is online, so this filter shows the empty text.
        see(list, "暂无在线数据")
        tap(status)
        choose("等待")
        see(list, "孙浩")
        settled(list)
        // Wait for the filtered list before checking that station 1 is gone.
        assertNull(find(list.window.decorView, "刘洋"))
        tap(status)
        choose("警告")
        see(list, "刘洋")
        assertNull(find(list.window.decorView, "孙浩"))
        assertTrue(texts(row(list, "刘洋")).containsAll(listOf("LH202603100001", "13.2kWp")))
        AppRun.show(list, "power-list-warning")

        // The station's figures, inverters and charts.
        tap(row(list, "刘洋"))
        val info = AppRun.next(PowerInfoActivity::class.java, "power-info")
        see(info, "刘洋")
        see(info, "13.2kWp")
        see(info, "未恢复故障共2条")
        val figures = texts(info.findViewById(R.id.recycler_power_statistics_view))
        assertTrue(figures.toString(), figures.none { it == "---" })
        val inverters = info.findViewById<TabLayout>(R.id.tab_sn_layout)
        // Tab texts are trimmed, so padding around them is ignored.
        assertEquals(listOf("总数据", "逆变器1", "逆变器2"), (0 until inverters.tabCount).map { inverters.getTabAt(it)!!.text.toString().trim() })
        // Each chart shows the period's points; the hours add up to the day, and each chart's last point is its period so far.
        val station = info.powerInfoEntity
        val hours = points(info, 0)
        assertEquals((0 until hours.size).map { "%02d:00".format(it) }, hours.map { it.first })
        // Allows 0.01 kWh of rounding per hourly point, e.g. 0.24 kWh over 24 hours.
        close(station.total_day_power, hours.sumOf { it.second }, 0.01 * hours.size)
        close(station.total_day_power, points(info, 1).last().second, 0.001)
        // Month and year figures are compared to within 1 kWh.
        close(station.total_month_power, points(info, 2).last().second, 1.0)
        close(station.total_year_power, points(info, 3).last().second, 1.0)
        // Output runs from the station's start, so the year so far is at most its total.
        assertTrue(station.total_year_power!!.toDouble() <= station.total_power!!.toDouble())
        AppRun.show(info, "power-info-year")

        // The second inverter has one open alarm: 报修/告警 lists it alone.
        inverters.getTabAt(2)!!.select()
        AppRun.idle()
        see(info, "逆变器号：INV2603100001-2")
        see(info, "未恢复故障共1条")
        tap(info.findViewById(R.id.btn_repair))
        // The repair button starts the alarm list; it is built here from that intent and run
        // through setup.
        val alarms = Robolectric.buildActivity(WarnListActivity::class.java, started(WarnListActivity::class.java)).setup().get()
        see(alarms, "组串电流偏低")
        assertNull(find(alarms.window.decorView, "逆变器通讯中断"))
        AppRun.show(alarms, "power-alarms-inverter")

        // The whole station's open alarms; the surveyed station has none.
        val all = open(WarnListActivity::class.java, "power-alarms") { putExtra("id", "1") }
        see(all, "组串电流偏低")
        see(all, "逆变器通讯中断")
        assertNull(find(all.window.decorView, "电网电压过高"))
        see(open(WarnListActivity::class.java, "power-alarms-none") { putExtra("id", "2") }, "暂无故障")

        // Another team's station can't be had: its charts report the failure.
        val failed = open(PowerInfoActivity::class.java, "power-info-failed") { putExtra("id", "4") }
        see(failed, "电站不存在")
        // The chart loads on its own, so wait until it shows the failure.
        AppRun.waitFor("the failed chart") { find(failed.chartsFragments[0].requireView(), "获取数据异常") != null }
    }
}
