package com.valdazo.longhuangf.modules.wash

import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.DeviceAPI
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The system account's cleaning systems, a site's cameras and controller, and the controller's log. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WashTest {
    /** Opens the site of the row showing [name] from the list, with the controller that closes it. */
    private fun site(list: WashListActivity, name: String, screen: String) =
        Robolectric.buildActivity(WashInfoActivity::class.java, run { tap(row(list, name)); started(WashInfoActivity::class.java) })
            .setup().also { AppRun.idle(); AppRun.show(it.get(), screen) }

    /** The page's camera fragment of tab [index], shown. */
    private fun camera(info: WashInfoActivity, index: Int): WashDevicePlayerFragment {
        info.findViewById<TabLayout>(R.id.player_tab_layout).getTabAt(index)!!.select()
        AppRun.idle()
        return info.fragments[index]
    }

    @Test
    fun cleaningSystems() {
        val main = signIn("13800000001", "123456")
        tap(row(main, "清洗管理系统"))
        val list = AppRun.next(WashListActivity::class.java, "wash-list")
        see(list, "刘洋")
        see(list, "LH202611020003")
        see(list, "江苏省苏州市吴中区东山镇光明村8号")

        // The online site: its first camera is started and plays its stream; the second is not started.
        val opened = site(list, "刘洋", "wash-info")
        val info = opened.get()
        val tabs = info.findViewById<TabLayout>(R.id.player_tab_layout)
        // The camera tabs appear only after the site loads.
        AppRun.waitFor("the camera tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("设备1", "设备2"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        val first = info.fragments[0]
        // The stream is set on the player asynchronously.
        AppRun.waitFor("the first camera's stream") { first.player.currentMediaItem != null }
        val url = first.player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The stream is served by the test server under /files/.
        assertTrue(url, url.startsWith(System.getProperty("http.baseUrl")!! + "/files/"))
        assertEquals(null, first.player.playerError)
        see(camera(info, 1).requireActivity(), "直播流未开启")
        AppRun.show(info, "wash-camera-2")

        // Each control shows its own toast.
        toast(info.findViewById(R.id.btn_start), "清洗装置已开启")
        toast(info.findViewById(R.id.btn_stop), "清洗装置已关闭")
        toast(info.findViewById(R.id.btn_restart), "清洗装置已重启")
        // Closing stops the camera it started.
        opened.pause().stop().destroy()
        // Closing should stop the camera on the server, so the server is polled until it reports
        // no stream.
        AppRun.waitFor("the camera stopped") { runBlocking { DeviceAPI.service.getDeviceUrl("1") }.getMessage() == "直播流未开启" }

        // Opened again, its log shows the commands, newest first (the app names only starting and stopping).
        // It is shown only once paused: a playing stream's spinner can keep the looper from ever idling.
        tap(row(list, "刘洋"))
        // Built step by step without visible(), which setup() would call.
        val reopened = Robolectric.buildActivity(WashInfoActivity::class.java, started(WashInfoActivity::class.java)).create().start().postCreate(null).resume()
        val again = reopened.get()
        AppRun.waitFor("the site's log") { !again.dtuLog.isNullOrEmpty() }
        // Made visible only once stopped, so the menu can be clicked without a playing stream.
        reopened.pause().stop().visible()
        assertTrue(again.menuItem!!.isVisible)
        shadowOf(again).clickMenuItem(R.id.log)
        val log = AppRun.next(WashLogActivity::class.java, "wash-log")
        // Each row gives two texts; the odd ones are the operation names, e.g. [time, name, time,
        // name].
        val entries = texts(log.findViewById(R.id.recycler_view)).filterIndexed { i, _ -> i % 2 == 1 }
        assertEquals(listOf("未知操作", "关闭设备", "开启设备", "未知操作"), entries)

        // The offline site: no controls.
        val offline = site(list, "苏州恒达纺织有限公司", "wash-offline").get()
        see(offline, "设备已离线，无法进行操作")
        // An offline site has no restart button.
        assertEquals(null, find(offline.window.decorView, "重启"))
    }
}
