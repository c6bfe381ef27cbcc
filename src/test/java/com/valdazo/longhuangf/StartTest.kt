/*
 * Each test sets or clears the stored token and runs SplashActivity under Robolectric until it
 * starts another activity. The test then builds that activity from the started intent, lays it out
 * at 1080×1920, prints its visible texts, saves a PNG and asserts its class. One backend serves
 * the whole class, and each test points the app at it through the http.baseUrl system property.
 */
package com.valdazo.longhuangf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.SplashActivity
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start as Android runs it: App, then the launcher SplashActivity, whose course ends on the next screen.
 * README's start command runs the first test: it prints that screen's class and visible texts and saves a
 * screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun backend() {
        // Reading port here starts the backend during the first setup; later tests reuse the same
        // port.
        System.setProperty("http.baseUrl", "http://127.0.0.1:$port")
    }

    @Test
    fun startsAtLoginWithoutToken() {
        // The token is cleared before the splash runs, because the splash reads it to pick the
        // next screen.
        MMKVAccount.Token.remove()
        assertEquals(LoginActivity::class.java, start("start")::class.java)
    }

    @Test
    fun startsAtMainScreenWithToken() {
        MMKVAccount.Token.set("token")
        assertEquals(MainOperationFormalActivity::class.java, start("start-signed-in")::class.java)
    }

    companion object {
        /**
         * Lazy and held in the companion, so the backend starts at most once per test class load.
         */
        private val port by lazy { Backend.start() }
    }

    /** Runs the splash to its end and returns the screen it starts, shown. */
    private fun start(name: String): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash's delays run on the coroutines' own clock, so its course takes real time.
        val end = System.currentTimeMillis() + 10_000
        // Each round sleeps 50 ms of real time and then advances the main looper by 50 ms, for up
        // to 10 seconds. peek leaves the recorded start in place, so nextStartedActivity below can
        // still consume it.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val next = shadowOf(splash).nextStartedActivity
        val intent = requireNotNull(next) { "the splash started nothing" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen gets the splash's own intent, so any extras reach it.
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        // One second of looper time lets the new screen's posted work run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(screen, name)
        return screen
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        // A fixed exact size means the collected texts and the bitmap come from the same 1080×1920
        // layout on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // An invisible or gone view is skipped together with all its descendants, and blank
            // texts are not collected.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the test's working directory.
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.name}")
        println("Texts: ${texts.joinToString(" | ")}")
        println("Screenshot: ${file.absolutePath}")
    }
}
