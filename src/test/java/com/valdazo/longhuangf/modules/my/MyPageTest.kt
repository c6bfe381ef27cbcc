/*
 * Runs two tests of the My page. As the admin account, the first walks its rows, the call dialog
 * and the settings page's cache, notification, contact, logoff and night-mode entries. As the
 * operation account, the second checks the push binding and the contacts. It then checks the app
 * update, first with an optional release and then with a forced one. The private helpers find a
 * row through its title's parent, wait for a dialog other than the last one seen, read a dialog's
 * message and take the next started intent of any kind. Tests pass the last dialog along because
 * the latest dialog can still be an earlier one.
 */
package com.valdazo.longhuangf.modules.my

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import backend.Backend
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.SettingActivity
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.account.LogoffActivity
import com.valdazo.longhuangf.modules.account.PasswordChangeActivity
import com.valdazo.longhuangf.modules.customer.MyLinkmanActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment
import com.valdazo.longhuangf.modules.other.AboutActivity
import com.valdazo.longhuangf.modules.wash.WashListActivity
import com.valdazo.longhuangf.web.WebTextActivity
import com.zenrevia.ext.nightMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The My page's rows, the settings page, the app update and the main screen's start-up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPageTest {
    /**
     * The row is the title view's direct parent, and the !! fails the test when no view shows that
     * title.
     */
    private fun row(root: View, title: String) = find(root, title)!!.parent as View

    /** The dialog showing now, other than [last]. */
    private fun dialog(last: android.app.Dialog?): AlertDialog {
        // Only a dialog that is new and showing ends the wait, so the dialog passed in as last is
        // never returned again.
        AppRun.waitFor("a dialog") { ShadowDialog.getLatestDialog().let { it != null && it != last && it.isShowing } }
        AppRun.idle() // its show listener, which may set the buttons' actions, runs after show() returns
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The next activity started, of any kind. */
    private fun nextIntent(): Intent {
        var intent: Intent? = null
        // Polls the application's started-activity queue; nextStartedActivity removes what it
        // returns, so each call consumes exactly one intent.
        AppRun.waitFor("an activity to start") { shadowOf(AppRun.app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun myPageAndSettings() {
        val main = signIn("13800000001", "123456")
        val my = page(main, MainMyFragment::class.java)
        // The admin account shows identity 管理员 and has the 清洗管理系统 row, which the operation account
        // lacks in the second test.
        assertEquals("admin", my.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("13800000001", my.findViewById<TextView>(R.id.tv_phone).text.toString())
        assertEquals("管理员", my.findViewById<TextView>(R.id.tv_identity).text.toString())

        tap(row(my, "清洗管理系统"))
        started(WashListActivity::class.java)
        tap(row(my, "修改登录密码"))
        started(PasswordChangeActivity::class.java)
        listOf("用户协议", "隐私政策").forEach { title ->
            tap(row(my, title))
            val text = AppRun.next(WebTextActivity::class.java, "my-$title")
            assertEquals(title, text.title)
            val html = shadowOf(text.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
            assertTrue(html, html.contains("<h3>$title</h3>"))
        }
        tap(row(my, "关于我们"))
        AppRun.next(AboutActivity::class.java, "about")

        tap(row(my, "联系客服"))
        // null, because no dialog has been shown yet in this test.
        val call = dialog(null)
        assertEquals("呼叫 400-000-0000", message(call))
        AppRun.show(main, "my-call")
        tap(call.getButton(DialogInterface.BUTTON_POSITIVE))
        val dial = nextIntent()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialed number is the dialog's 400-000-0000 with its dashes removed.
        assertEquals("tel:4000000000", dial.dataString)

        // The cache holds a file of ours; 清除缓存 empties it and tells how much it freed.
        File(AppRun.app.cacheDir, "mine.bin").writeBytes(ByteArray(4096))
        tap(row(my, "系统设置"))
        val setting = AppRun.next(SettingActivity::class.java, "setting")
        // The expected text comes from the page's own getCacheSize, so the test does not depend on
        // how the size is formatted.
        val size = setting.getCacheSize()
        assertEquals(size, setting.findViewById<TextView>(R.id.tv_cache_size).text.toString())
        tap(setting.findViewById(R.id.btn_clear_cache))
        // The call dialog is passed so that the wait skips it and returns the clear-cache dialog.
        val clear = dialog(call)
        assertEquals("点击清除进行清理缓存", message(clear))
        // The toast embeds the size read before the clear, and the file must be gone afterwards.
        toast(clear.getButton(DialogInterface.BUTTON_POSITIVE), "已清理${size}缓存")
        assertFalse(File(AppRun.app.cacheDir, "mine.bin").exists())

        tap(setting.findViewById(R.id.btn_notification))
        val notification = nextIntent()
        // The notification settings are opened for this package through the EXTRA_APP_PACKAGE
        // extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.action)
        assertEquals(AppRun.app.packageName, notification.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        tap(setting.findViewById(R.id.btn_linkman))
        // The admin account has no contact persons, so the list shows 暂无对接人.
        see(AppRun.next(MyLinkmanActivity::class.java, "linkman-none"), "暂无对接人")
        tap(setting.findViewById(R.id.btn_logoff))
        started(LogoffActivity::class.java)

        assertEquals("跟随系统", setting.findViewById<TextView>(R.id.tv_night_mode).text.toString())
        tap(setting.findViewById(R.id.btn_night_mode))
        // 日间 (the system's mode here, so no activity is recreated, which Robolectric cannot do for
        // the activities left by earlier tests).
        choose("日间模式")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightMode)
        assertEquals("日间模式", setting.findViewById<TextView>(R.id.tv_night_mode).text.toString())
        // Restored to follow-system, so later tests start from the default night mode.
        nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    @Test
    fun updateAndStart() {
        val main = signIn("13900000001", "123456")
        // At start the push account is bound as <identity>_<phone>.
        val service = PushServiceFactory.getCloudPushService()
        // The push service keeps its bound account in a private field named account, which is read
        // here by reflection.
        assertEquals("operation_13900000001", service.javaClass.getDeclaredField("account").apply { isAccessible = true }.get(service))
        val my = page(main, MainMyFragment::class.java)
        assertEquals("运维商", my.findViewById<TextView>(R.id.tv_identity).text.toString())
        assertNull(find(my, "清洗管理系统"))
        val version = row(my, "当前版本")
        // No newer release exists yet, so the version badge is hidden.
        assertEquals(View.GONE, version.findViewById<View>(R.id.tv_important).visibility)
        // The account's salesman and agent head, each with role, name and phone.
        tap(row(my, "系统设置"))
        tap(AppRun.next(SettingActivity::class.java, "setting-operation").findViewById(R.id.btn_linkman))
        val linkman = AppRun.next(MyLinkmanActivity::class.java, "linkman")
        listOf("业务员：李娜", "13800000003", "代理商：张伟", "13800000002").forEach { see(linkman, it) }
        AppRun.show(linkman, "linkman")

        // A newer release; 当前版本 offers it, 升级 downloads its package from the stand-in.
        val apk = Backend.release("2.1.0", 210, false)
        tap(version)
        val offer = dialog(null)
        assertEquals("新版本 2.1.0", message(offer))
        // An optional update keeps its cancel button visible.
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        AppRun.show(main, "update")
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE))
        // The positive button's text turns to 安装 once the download has finished, and that change
        // is what the wait polls.
        AppRun.waitFor("the package downloaded") { offer.getButton(DialogInterface.BUTTON_POSITIVE).text == "安装" }
        val install = nextIntent()
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file downloaded to the external cache must match the published package byte for
        // byte.
        assertEquals(apk.toList(), File(main.externalCacheDir, "appUpdate.apk").readBytes().toList())

        // A forced release, and the app started again signed in: the dialog at start cannot be put
        // away; the My page marks 当前版本; each resume refreshes the account.
        Backend.release("2.2.0", 220, true)
        // A fresh main activity, built while signed in, checks for updates at start and is offered
        // 2.2.0.
        val run = Robolectric.buildActivity(MainOperationFormalActivity::class.java).setup()
        // The optional offer dialog is passed so that it is not mistaken for the forced one.
        val forced = dialog(offer)
        assertEquals("新版本 2.2.0", message(forced))
        assertFalse(shadowOf(forced).isCancelable)
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // Dismissed in code, since the forced dialog cannot be cancelled by the user.
        forced.dismiss()
        run.get().findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.my
        AppRun.idle()
        val badge = row(page(run.get(), MainMyFragment::class.java), "当前版本").findViewById<View>(R.id.tv_important)
        AppRun.waitFor("the version badge") { badge.visibility == View.VISIBLE }
        AppRun.show(run.get(), "update-badge")
        // The stored user name is removed, so its return after pause and resume shows that the
        // account was fetched again.
        MMKVAccount.UserName.remove()
        run.pause().resume()
        AppRun.waitFor("the account refreshed") { MMKVAccount.UserName.get() == "wangqiang" }
    }
}
