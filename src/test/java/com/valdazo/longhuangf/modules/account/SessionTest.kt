/*
 * Starts the app with a token already stored and checks how the main screen handles it. A token
 * the backend never issued is cleared and sends the user back to login with a toast. A token that
 * has expired is refreshed, and the failed call is sent again without leaving the main screen.
 */
package com.valdazo.longhuangf.modules.account

import backend.Backend
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The main screen's sign-in rules, from the app's start with a stored token. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionTest {

    @Test
    fun unknownTokenSendsBackToLogin() {
        // A token the backend never issued, as opposed to one that has expired.
        AppRun.begin("stale")
        val main = AppRun.start(MainOperationFormalActivity::class.java, "main-stale")
        AppRun.next(LoginActivity::class.java, "login-again")
        assertTrue(ShadowToast.showedToast("用户信息失效，请重新登录"))
        assertTrue(main.isFinishing)
        assertNull(MMKVAccount.Token.get())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        AppRun.begin(null)
        // With a lifetime of 0, the token issued by this direct API login has already expired when
        // the app uses it.
        Backend.tokenTtlSeconds = 0
        val expired = runBlocking { IndexAPI.service.login("13900000001", null, "123456", "user").checkData() }.token
        // The lifetime is set back before the app starts, so the token the refresh issues stays
        // valid for the rest of the test.
        Backend.tokenTtlSeconds = 7200
        // begin clears the account store again, keeping only the expired token.
        AppRun.begin(expired)
        val main = AppRun.start(MainOperationFormalActivity::class.java, "main-refreshed")
        // The user-info call of the main screen is answered 405, then succeeds with the new token.
        AppRun.waitFor("the retried user-info call") { MMKVAccount.RealName.get() == "王强" }
        assertNotEquals(expired, MMKVAccount.Token.get())
        // No activity was started, so the main screen did not send the user back to login.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(!main.isFinishing)
    }
}
