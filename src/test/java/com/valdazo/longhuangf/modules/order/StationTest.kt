/*
 * Opens the built station from the operation account's order tab. It checks the detail screen's
 * capacity, step, inverter tabs, statistics, map and approval record. It then signs in as the
 * system account without a fresh start and checks that an industrial project without coordinates
 * refuses the map.
 */
package com.valdazo.longhuangf.modules.order

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.node.Node2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A built station's detail, from the operation account's order tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StationTest {
    @Test
    fun stationDetail() {
        val main = signIn("13900000001", "123456")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.order
        tap(row(main, "刘洋"))
        val station = AppRun.next(OrderInfoActivity::class.java, "OrderInfoActivity")
        // 24 × 550 W = 13 200 W, shown as 13.200kWp.
        see(station, "装机容量：13.200kWp")
        see(station, "建转运")
        // 24 panels of 550 W: two inverters of up to 10 kW.
        val inverters = station.findViewById<TabLayout>(R.id.tab_sn_layout)
        // The inverter tabs come after loading, so their count is polled: one totals tab plus one
        // per inverter.
        AppRun.waitFor("the inverter tabs") { inverters.tabCount == 3 }
        assertEquals(listOf("总数据", "逆变器1", "逆变器2"), (0 until 3).map { inverters.getTabAt(it)!!.text.toString().trim() })
        val figures = texts(station.findViewById(R.id.recycler_power_statistics_view))
        // --- would mark a figure with no value, and none may show.
        assertTrue(figures.toString(), figures.none { it == "---" })
        AppRun.show(station, "station")
        inverters.getTabAt(2)!!.select()
        AppRun.idle()
        // Selecting the second inverter tab shows an SN ending in -2.
        assertTrue(station.findViewById<TextView>(R.id.tv_sn_code).text.endsWith("-2"))
        assertEquals(4, station.chartsFragments.size)

        tap(station.findViewById(R.id.iv_address))
        AppRun.idle()
        // The address icon adds a fragment tagged openMap.
        assertNotNull(station.supportFragmentManager.findFragmentByTag("openMap"))

        tap(row(station, "审批记录"))
        // 审批记录 opens Node2Activity for order 1.
        assertEquals("1", started(Node2Activity::class.java).getStringExtra("order_id"))

        // An industrial project has no coordinates.
        signIn("13800000001", "123456", afresh = false)
        val project = open(OrderInfoActivity::class.java, "station-project") { putExtra("order_id", "3") }
        see(project, "苏州恒达纺织有限公司")
        toast(project.findViewById(R.id.iv_address), "该电站经纬度信息异常")
    }
}
