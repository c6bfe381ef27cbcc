/*
 * Walks a password reset and a password change through an SMS code, then proves that only the new
 * password signs in. newPassword works on either screen. It steps through the confirm button's
 * validation messages in order, enters the code that Backend holds for the phone, and checks the
 * requests the network plugin recorded. logIn then uses the login screen: the old password is
 * refused and the new one opens the main screen. resetForgottenPassword reaches the form from the
 * login screen; changePasswordSignedIn reaches it from a signed-in main screen and logs out first.
 */
package com.valdazo.longhuangf.modules.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import backend.Backend
import com.facebook.flipper.core.FlipperObject
import com.facebook.flipper.testing.FlipperConnectionMock
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.AccountSteps.fill
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.text
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.utils.FlipUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A new password through an SMS code, from 忘记密码 and from 我的; then only it logs in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordTest {
    /** The checks in order, the code, the new password; the screen closes. */
    private fun newPassword(screen: Activity, phone: String, password: String) {
        // A mock connection is attached to the network plugin so outgoing requests are recorded in
        // network.sent until the disconnect at the end.
        val network = FlipperConnectionMock().also { FlipUtils.networkPlugin.onConnect(it) }
        val confirm = screen.findViewById<View>(R.id.btn_confirm)
        toast(confirm, "你需要输入验证码")
        toast(screen.findViewById(R.id.btn_code), "验证码已发送")
        // The code is read back from Backend for this phone, so btn_code must already have asked
        // for one.
        text(screen, R.id.edit_code, Backend.smsCode(phone)!!)
        toast(confirm, "你需要输入新密码")
        text(screen, R.id.edit_password, password)
        toast(confirm, "你需要再次输入新密码")
        // Any mismatching repeat works here; appending "x" gives "abc123x" against "abc123".
        text(screen, R.id.edit_password_again, password + "x")
        toast(confirm, "两次输入的密码不一致")
        text(screen, R.id.edit_password_again, password)
        AppRun.idle()
        AppRun.show(screen, screen.javaClass.simpleName)
        toast(confirm, "密码修改成功")
        assertTrue(screen.isFinishing)
        // The code and the new password go in the request's body, not in its URL.
        val sent = network.sent["newRequest"].orEmpty().map { (it as FlipperObject).getString("url") }
        // listOf("") means exactly one retrieve_password request, with nothing after that path in
        // its URL.
        assertEquals(listOf(""), sent.filter { "retrieve_password" in it }.map { it.substringAfter("retrieve_password") })
        FlipUtils.networkPlugin.onDisconnect()
    }

    /** The old password is refused, the new one signs in. */
    private fun logIn(login: LoginActivity, phone: String, old: String, new: String) {
        // The same fill is used twice: first with the old password, which must be refused, then
        // with the new one.
        toast(fill(login, phone, old), "账号或密码错误")
        tap(fill(login, phone, new))
        AppRun.next(MainOperationFormalActivity::class.java, "password-main")
        assertEquals(phone, MMKVAccount.Phone.get())
    }

    @Test
    fun resetForgottenPassword() {
        AccountSteps.begin()
        val login = AppRun.start(LoginActivity::class.java, "login")
        text(login, R.id.edit_account, "13900000002")
        tap(login.findViewById(R.id.btn_forget_password))
        val reset = AppRun.next(PasswordResetActivity::class.java, "password-reset")
        // The reset screen inherits the account typed on the login screen.
        assertEquals("13900000002", reset.findViewById<EditText>(R.id.edit_account).text.toString())
        text(reset, R.id.edit_account, "")
        toast(reset.findViewById(R.id.btn_code), "你需要输入账号")
        toast(reset.findViewById(R.id.btn_confirm), "你需要输入账号")
        text(reset, R.id.edit_account, "13900000002")
        newPassword(reset, "13900000002", "abc123")
        // The login screen that opened the reset is still there once the reset screen finishes.
        logIn(login, "13900000002", "654321", "abc123")
    }

    @Test
    fun changePasswordSignedIn() {
        val main = signIn("13800000003", "123456")
        // find returns the label, and its parent is the row that takes the tap.
        tap(find(main.window.decorView, "修改登录密码")!!.parent as View)
        val change = AppRun.next(PasswordChangeActivity::class.java, "password-change")
        assertEquals("13800000003", change.findViewById<EditText>(R.id.edit_account).text.toString())
        newPassword(change, "13800000003", "xyz789")
        // The logout leads back to a fresh LoginActivity, which logIn then uses.
        tap(main.findViewById(R.id.btn_logout))
        logIn(AppRun.next(LoginActivity::class.java, "password-login"), "13800000003", "123456", "xyz789")
    }
}
