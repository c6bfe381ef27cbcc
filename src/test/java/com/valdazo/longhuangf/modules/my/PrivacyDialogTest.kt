/*
 * Drives the privacy agreement dialog under Robolectric. With the stored agreement flag cleared,
 * the dialog is shown on a login activity's fragment manager. Each of its two agreement buttons
 * must open a web page titled after the button, whose loaded HTML carries that title as an h3
 * heading. Tapping the agree button must then close the dialog and store the flag as true.
 */
package com.valdazo.longhuangf.modules.my

import android.view.View
import android.webkit.WebView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.account.AccountSteps
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.account.dialog.PrivacyAgreementDialog
import com.valdazo.longhuangf.web.WebTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The privacy agreement dialog, shown as a host shows a dialog fragment: its two pages, and 同意 storing the agreement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacyDialogTest {
    @Test
    fun agreement() {
        AccountSteps.begin()
        val login = AppRun.start(LoginActivity::class.java, "login")
        // The flag is cleared before the dialog appears, so the final assertion can only pass if
        // tapping agree writes true.
        MMKVCache.LoginReadAgreement.set(false)
        val fragment = PrivacyAgreementDialog()
        fragment.show(login.supportFragmentManager, "privacy")
        // Idling lets the queued fragment transaction run; requireDialog throws if the dialog does
        // not exist yet.
        AppRun.idle()
        val dialog = fragment.requireDialog()
        assertTrue(dialog.isShowing)
        listOf(R.id.btn_registration_agreement to "注册协议", R.id.btn_privacy_policy to "隐私政策").forEach { (button, title) ->
            tap(dialog.findViewById<View>(button))
            val page = AppRun.next(WebTextActivity::class.java, "privacy-$title")
            assertEquals(title, page.title)
            val html = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
            // The HTML is passed as the failure message, so a missing heading prints the whole
            // page.
            assertTrue(html, html.contains("<h3>$title</h3>"))
        }
        tap(dialog.findViewById<View>(R.id.btn_agree))
        AppRun.idle()
        assertFalse(dialog.isShowing)
        assertTrue(MMKVCache.LoginReadAgreement.get() == true)
    }
}
