/*
 * Drives a password-reset screen where the user picks a role tab, enters an account, requests an
 * SMS code, then submits that code with a new password typed twice. initConfig preselects the tab
 * and account from intent extras, and initContent wires the two buttons. Both actions check the
 * identity property and the fields before launching requests through launchRequest, whose
 * callbacks toggle the code button, a loading dialog and toasts. A successful SMS request starts a
 * 60-second coroutine countdown that keeps the code button disabled until the countdown enables it
 * again.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.annotation.ActivityTransitions
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.resourcesString
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withMain
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityPasswordResetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ActivityTransitions(false)
class PasswordResetActivity : BindingActivity<ActivityPasswordResetBinding>() {

    private var codeCountDownJob: Job? = null

    override fun initBinding(): ActivityPasswordResetBinding {
        return ActivityPasswordResetBinding.inflate(layoutInflater)
    }

    override fun initTopAppBar(toolbar: Toolbar?) {
        toolbar?.elevation = 0f
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Extras are applied only on first creation, so a restored instance keeps the user's own
        // tab and text.
        if (savedInstanceState == null) {
            intent.getStringExtra("identity")?.let {
                // Values not listed leave the current tab selected; for example, "partner" selects
                // index 3.
                when (it) {
                    "system" -> binding.tabIdentityLayout.getTabAt(2)?.select()
                    "operation" -> binding.tabIdentityLayout.getTabAt(4)?.select()
                    "partner" -> binding.tabIdentityLayout.getTabAt(3)?.select()
                    "agent" -> binding.tabIdentityLayout.getTabAt(1)?.select()
                    "user" -> binding.tabIdentityLayout.getTabAt(0)?.select()
                }
            }
            binding.editAccount.setText(intent.getCharSequenceExtra("account"))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnCode.doOnClick { getSmsCode(binding.editAccount.text) }
        binding.btnConfirm.doOnClick { doConfirm() }
    }

    private fun doConfirm() {
        // Checks run in order and only the first failing one shows a toast. Passwords are compared
        // as strings, so "abc" against "abd" blocks submission.
        when {
            identity.isNullOrEmpty() -> showToast("你需要选择角色")
            binding.editAccount.text.isNullOrEmpty() -> showToast("你需要输入账号")
            binding.editCode.text.isNullOrEmpty() -> showToast("你需要输入验证码")
            binding.editPassword.text.isNullOrEmpty() -> showToast("你需要输入新密码")
            binding.editPasswordAgain.text.isNullOrEmpty() -> showToast("你需要再次输入新密码")
            binding.editPassword.text?.toString() != binding.editPasswordAgain.text?.toString() -> showToast("两次输入的密码不一致")
            else -> {
                lifecycleScope.launchRequest {
                    // Only the account, code and password are sent; the checked identity is not
                    // part of this request.
                    api { IndexAPI.service.retrievePassword(binding.editAccount.text, binding.editCode.text, binding.editPassword.text) }
                    onStart { showLoading("正在提交") }
                    // A null server message falls back to the default success text, and the screen
                    // then closes.
                    onSuccessMessage { showToast(it ?: "密码重置成功");finish() }
                    onFailed { showToast(it.message) }
                    onEnd { hideLoading() }
                }
            }
        }

    }

    private fun getSmsCode(account: CharSequence?) {
        when {
            identity.isNullOrEmpty() -> showToast("你需要选择角色")
            account.isNullOrEmpty() -> showToast("你需要输入账号")
            else -> {
                lifecycleScope.launchRequest {
                    // The request carries only the account and a flag; identity is checked but not
                    // sent.
                    api { IndexAPI.service.sms(account, true) }
                    onStart {
                        // The button is disabled before the request, so repeated taps cannot send
                        // duplicates. Failure enables it again, while success leaves it disabled
                        // for the countdown.
                        binding.btnCode.isEnabled = false
                        binding.btnCode.text = "发送请求"
                    }
                    onSuccessMessage {
                        showToast(it ?: "已发送验证码")
                        codeCountDown()
                    }
                    onFailed {
                        showToast(it.message)
                        binding.btnCode.isEnabled = true
                        binding.btnCode.setText(R.string.verification_code_obtain)
                    }
                }
            }
        }
    }

    /**
     * Only tab position 0 maps to a value. Any other selected tab, or none (-1), yields null, and
     * both actions then stop at the role toast.
     */
    internal val identity: String?
        get() = when (binding.tabIdentityLayout.selectedTabPosition) {
            0 -> "operation"
            else -> null
        }

    fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            // The label changes once a second, showing 60, then 59 and so on down to 1, for about
            // a minute in total. Because it runs in lifecycleScope, it stops if the activity is
            // destroyed.
            for (i in 60 downTo 1) {
                withMain {
                    binding.btnCode.text = resourcesString(R.string.verification_code_resend_count_down, i)
                }
                delay(1000)
            }
            // Once the loop ends, the button is enabled again and shows the resend text.
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.setText(R.string.verification_code_resend)
            }
        }
    }
}
