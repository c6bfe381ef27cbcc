/*
 * Signs a user in, leaves by one of two routes and checks what is stored afterwards: 退出登录 from the
 * main screen, or 注销账户 through settings, the logoff screen and its confirm dialog. Each screen is
 * reached with AppRun.next, which builds whatever activity the last tap started, so every tap must
 * come before the next() that expects its screen. After the account is removed, the same phone and
 * password are tried again on the login form to show that the account is gone, not just the token.
 */
package com.valdazo.longhuangf.modules.account

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.SettingActivity
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.text
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Leaving from 我的, by 退出登录 and by 注销账户; both end on the login screen without a token. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogoffTest {
    @Test
    fun logout() {
        val main = signIn("13900000001", "123456")
        tap(main.findViewById(R.id.btn_logout))
        val login = AppRun.next(LoginActivity::class.java, "logout-login")
        assertTrue(main.isFinishing)
        assertNull(MMKVAccount.Token.get())
        // Logout clears the token but keeps the phone number, which the new login screen puts in
        // its account field.
        assertEquals("13900000001", login.findViewById<EditText>(R.id.edit_account).text.toString())
    }

    @Test
    fun logoffRemovesAccount() {
        // A different account from logout's, because this test deletes the account it signs in
        // with.
        val main = signIn("13700000001", "123456")
        // The settings entry is found by its label text and tapped through the label's parent, the
        // row that holds it.
        tap(find(main.window.decorView, "系统设置")!!.parent as View)
        val setting = AppRun.next(SettingActivity::class.java, "setting")
        tap(setting.findViewById(R.id.btn_logoff))
        val logoff = AppRun.next(LogoffActivity::class.java, "logoff")
        // The logoff screen fills in the phone of the signed-in account on its own.
        assertEquals("13700000001", logoff.findViewById<EditText>(R.id.edit_account).text.toString())
        val confirm = logoff.findViewById<View>(R.id.btn_confirm)
        // The order matters: confirming before a code is requested is refused, and only after
        // 验证码已发送 does Backend.smsCode have a code to return for this phone.
        toast(confirm, "你需要输入验证码")
        toast(logoff.findViewById(R.id.btn_code), "验证码已发送")
        text(logoff, R.id.edit_code, Backend.smsCode("13700000001")!!)
        tap(confirm)
        // Idling lets the confirm dialog show before getLatestDialog reads it.
        AppRun.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定要注销账户吗？", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        AppRun.show(logoff, "logoff-confirm")
        toast(dialog.getButton(DialogInterface.BUTTON_POSITIVE), "账户已注销")
        val login = AppRun.next(LoginActivity::class.java, "logoff-login")
        // Both the logoff screen and the main screen below it finish, so login is the only screen
        // left.
        assertTrue(logoff.isFinishing && main.isFinishing)
        assertNull(MMKVAccount.Token.get())
        toast(AccountSteps.fill(login, "13700000001", "123456"), "账号或密码错误")
    }
}
