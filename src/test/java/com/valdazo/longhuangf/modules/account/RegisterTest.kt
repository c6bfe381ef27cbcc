/*
 * Runs the registration form from the login screen and walks through its checks one at a time:
 * each step fills just the field the last message asked for, so the expected messages also fix the
 * order in which the form validates. After 注册成功 the login screen built at the start is reused to
 * sign in with the new account, and the stored identity and name are checked.
 */
package com.valdazo.longhuangf.modules.account

import android.widget.Button
import backend.Backend
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.AccountSteps.pick
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.text
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** 注册账号 on the login screen, its checks in order, then the new account logs in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {
    @Test
    fun registerThenLogIn() {
        AccountSteps.begin()
        val login = AppRun.start(LoginActivity::class.java, "login")
        tap(login.findViewById(R.id.btn_logon))
        val logon = AppRun.next(LogonActivity::class.java, "logon")
        val confirm = logon.findViewById<Button>(R.id.btn_confirm)
        val admin = logon.findViewById<Button>(R.id.btn_select_admin)
        // No salesperson can be picked before an agent team, so the salesperson button refuses at
        // this point.
        toast(confirm, "你需要选择业务员")
        toast(admin, "你需要选择代理商团队")
        // The pick steps list the choices the picker should show and the index to take: the first
        // team, then the second salesperson, 李娜.
        pick(logon.findViewById(R.id.btn_select_agent), listOf("苏州光伏代理团队", "石家庄新能源代理团队"), 0)
        pick(admin, listOf("张伟", "李娜"), 1)
        assertEquals("李娜", admin.text.toString())
        toast(confirm, "请输入姓名")
        text(logon, R.id.edit_username, "周洁")
        toast(confirm, "请输入账号")
        // The code button also needs the account, and it checks this before any password rules.
        toast(logon.findViewById(R.id.btn_code), "你需要输入账号")
        text(logon, R.id.edit_account, "13600000001")
        toast(confirm, "请输入密码")
        // Five characters are refused; the minimum length is 6.
        text(logon, R.id.edit_password, "12345")
        toast(confirm, "密码长度不能小于6位")
        text(logon, R.id.edit_password, "123456")
        // This is refused because the repeat field is still empty.
        toast(confirm, "两次密码输入不一致")
        text(logon, R.id.edit_password_again, "123456")
        toast(confirm, "请输入验证码")
        toast(logon.findViewById(R.id.btn_code), "验证码已发送")
        // The code exists only because the send on the line above succeeded.
        text(logon, R.id.edit_code, Backend.smsCode("13600000001")!!)
        AppRun.idle()
        AppRun.show(logon, "logon-filled")
        toast(confirm, "注册成功")
        // Registration closes its own screen, which leaves the earlier login activity usable below
        // it.
        assertTrue(logon.isFinishing)
        tap(AccountSteps.fill(login, "13600000001", "123456"))
        AppRun.next(MainOperationFormalActivity::class.java, "register-main")
        // The account was registered under an agent team, and it signs in with the agent identity
        // and the entered name.
        assertEquals("agent", MMKVAccount.Identity.get())
        assertEquals("周洁", MMKVAccount.RealName.get())
    }
}
