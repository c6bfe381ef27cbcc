package com.valdazo.longhuangf.modules.account

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.valdazo.longhuangf.R
import com.zenrevia.ext.ACTIVITY_TASK
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.SplashActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.web.WebTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Drives the app from its start against the backend stand-in; shared by the account tests. */
internal object AppRun {
    /**
     * Started on the first begin and reused by every later call in this JVM; begin never restarts
     * it, so whatever it holds is shared between tests.
     */
    private val port by lazy { Backend.start() }

    fun begin(token: String?) {
        // Set on every begin and before any activity is built, so anything that reads it at start
        // sees this port.
        System.setProperty("http.baseUrl", "http://127.0.0.1:$port")
        ACTIVITY_TASK.clear() // a fresh process: no activities left from earlier tests
        // nor the gallery's last click, timed on an earlier test's clock, which would read as a double click
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // nor the file provider's roots, which name an earlier test's folders
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Cleared before the token is set, or the token just stored would be wiped too.
        MMKVAccount.clear()
        MMKVCache.LoginAccount.remove()
        // A null token leaves the app signed out, so the splash goes on to the login screen.
        token?.let { MMKVAccount.Token.set(it) }
    }

    /** Runs main-thread work and waits real time for the stand-in's answers until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        // Ten seconds of wall-clock time, since the answers come on real threads, not on the
        // paused main looper.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round gives real threads 20 ms and moves the looper's clock 20 ms, so ten
            // seconds is at most about 500 rounds.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Opens the next activity started, which must be of [type], shown and saved as target/screens/[name].png. */
    fun <T : Activity> next(type: Class<T>, name: String): T =
        Robolectric.buildActivity(type, AccountSteps.started(type)).setup().get().also { idle(); show(it, name) }

    /** The app from its launcher to the screen the splash opens. */
    fun <T : Activity> start(type: Class<T>, name: String): T {
        // The splash is only built; next takes the activity it starts.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return next(type, name)
    }

    /**
     * Moves the main looper's clock 500 ms and runs everything due by then, delayed posts
     * included.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Taps the view (past its 500 ms click guard) and returns the toast it gives, waiting for one. */
    fun tapToast(view: View): String {
        // Cleared so that a toast from an earlier step is not taken as this tap's answer.
        ShadowToast.reset()
        // Real time, not looper time, so that the 500 ms since the previous click has passed.
        Thread.sleep(510)
        view.performClick()
        waitFor("a toast") { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Lays the activity out on a 1080 x 1920 screen. */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        // EXACTLY on both sides, so the window fills 1080 x 1920 whatever its own layout params
        // ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        layout(activity)
        // Matches the layout size; ARGB_8888 takes 4 bytes a pixel, about 8.3 MB for each shot.
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the relative path resolves against
        // the test's working directory.
        File("target/screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Signing in and the agreement pages, from the app's start on the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    private lateinit var login: LoginActivity

    @Before
    fun start() {
        // Signed out, so the splash opens the login screen.
        AppRun.begin(null)
        login = AppRun.start(LoginActivity::class.java, "login")
    }

    private fun <T : View> view(id: Int): T = login.findViewById(id)

    private fun loggedIn() {
        val main = AppRun.next(MainOperationFormalActivity::class.java, "main")
        assertTrue(login.isFinishing)
        assertEquals("13900000001", MMKVAccount.Phone.get())
        assertTrue(!MMKVAccount.Token.get().isNullOrEmpty())
        assertTrue(!main.isFinishing)
    }

    @Test
    fun loginByPassword() {
        val button = view<View>(R.id.btn_login)
        // The checks come in this order: agreement, account, password, then the server's refusal
        // of a wrong password.
        assertEquals("登录前请先阅读并同意相关协议", AppRun.tapToast(button))
        view<CheckBox>(R.id.btn_agreement).isChecked = true
        assertEquals("你需要输入账号", AppRun.tapToast(button))
        view<EditText>(R.id.edit_account).setText("13900000001")
        assertEquals("你需要输入密码", AppRun.tapToast(button))
        view<EditText>(R.id.edit_password).setText("000000")
        assertEquals("账号或密码错误", AppRun.tapToast(button))
        view<EditText>(R.id.edit_password).setText("123456")
        // Success is judged by the next screen rather than a toast, so the click guard is waited
        // out by hand.
        Thread.sleep(510)
        button.performClick()
        loggedIn()
    }

    @Test
    fun loginBySmsCode() {
        // Goes straight to the code fragment instead of tapping through the screen.
        login.navController.navigate(R.id.login4CodeFragment)
        AppRun.idle()
        AppRun.show(login, "login-code")
        view<CheckBox>(R.id.btn_agreement).isChecked = true
        assertEquals("你需要输入账号", AppRun.tapToast(view(R.id.btn_code)))
        view<EditText>(R.id.edit_account).setText("13900000001")
        assertEquals("验证码已发送", AppRun.tapToast(view(R.id.btn_code)))
        assertEquals("你需要输入验证码", AppRun.tapToast(view(R.id.btn_login)))
        // Only readable after 验证码已发送, because it is the code the backend sent to this number.
        view<EditText>(R.id.edit_code).setText(Backend.smsCode("13900000001"))
        Thread.sleep(510)
        view<View>(R.id.btn_login).performClick()
        loggedIn()
    }

    @Test
    fun agreementLinksOpenProtocols() {
        val text = view<TextView>(R.id.tv_agreement)
        // Spans come in text order, so index 0 must be 用户协议 and index 1 隐私政策.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        listOf("用户协议", "隐私政策").forEachIndexed { i, title ->
            links[i].onClick(text)
            // Each link starts its own WebTextActivity.
            val page = AppRun.next(WebTextActivity::class.java, "protocol-$i")
            assertEquals(title, page.title)
            val web = page.findViewById<WebView>(R.id.web_view)
            assertEquals(View.VISIBLE, web.visibility)
            // The page is loaded as data, and the shadow keeps only the last such load.
            val html = shadowOf(web).lastLoadDataWithBaseURL.data
            assertTrue(html, html.contains("<h3>$title</h3>"))
        }
    }
}
