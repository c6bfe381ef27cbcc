/*
 * Signs in, waits until the account's profile is stored, and then checks the account settings
 * page's fields and three of its buttons. The portrait picker returns with nothing chosen, the
 * password button opens its page, and logout leads back to the login screen with the stored token
 * removed.
 */
package com.valdazo.longhuangf.modules.my

import android.view.View
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.AccountSettingActivity
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.account.PasswordChangeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The account settings page, started as Android starts a declared activity, signed in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingTest {
    @Test
    fun accountSetting() {
        signIn("13900000001", "123456")
        // The page fills its fields from stored account values, so it is opened only after the
        // real name has arrived.
        AppRun.waitFor("the account's info") { MMKVAccount.RealName.get() == "王强" }
        val page = open(AccountSettingActivity::class.java, "account-setting")
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("13900000001", "wangqiang", "王强", "未设置"), listOf(text(R.id.tv_phone), text(R.id.tv_name), text(R.id.tv_real_name), text(R.id.tv_sex)))
        // The sex field reads 未设置, yet its button is hidden, so it cannot be changed here.
        assertEquals(View.GONE, page.findViewById<View>(R.id.btn_sex).visibility)

        tap(page.findViewById(R.id.btn_portrait))
        started(PictureSelectorSupporterActivity::class.java)
        // Cleared so that an earlier toast cannot satisfy the wait below.
        ShadowToast.reset()
        // Calls the picker's result listener with an empty list, as if the user came back without
        // choosing an image.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf())
        AppRun.waitFor("toast 没有选择图片") { ShadowToast.showedToast("没有选择图片") }

        tap(page.findViewById(R.id.btn_change_password))
        started(PasswordChangeActivity::class.java)
        tap(page.findViewById(R.id.btn_logout))
        AppRun.next(LoginActivity::class.java, "account-setting-logout")
        assertNull(MMKVAccount.Token.get())
    }
}
