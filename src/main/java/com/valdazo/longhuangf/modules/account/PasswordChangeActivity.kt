/*
 * Lets a signed-in user set a new password with an SMS code. The account field is prefilled from
 * the stored phone, and the code button requests an SMS for that stored phone. Confirm validates
 * the form before posting the phone, code and new password. After a code request succeeds, a
 * coroutine countdown keeps the code button disabled for about sixty seconds before a resend is
 * allowed.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.resourcesString
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withMain
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityPasswordChangeBinding
import com.valdazo.longhuangf.model.MMKVAccount
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordChangeActivity : BindingActivity<ActivityPasswordChangeBinding>() {

    override fun initBinding(): ActivityPasswordChangeBinding =
        ActivityPasswordChangeBinding.inflate(layoutInflater)

    override fun initTopAppBar(toolbar: Toolbar?) {
        toolbar?.elevation = 0f
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.editAccount.setText(MMKVAccount.Phone.get())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Uses the stored phone rather than whatever is typed in the account field, so edits to
        // that field are not sent.
        binding.btnCode.doOnClick { getSmsCode(MMKVAccount.Phone.get()) }
        binding.btnConfirm.doOnClick { doConfirm() }
    }

    /**
     * Checks run in order and only the first failing one shows a toast; the request is sent only
     * when a role is stored, all three fields are non-empty and both passwords match as strings.
     */
    private fun doConfirm() {
        if (MMKVAccount.Identity.get().isNullOrEmpty()) {
            showToast("无法获取该用户角色信息")
        } else if (binding.editCode.text.isNullOrEmpty()) {
            showToast("你需要输入验证码")
        } else if (binding.editPassword.text.isNullOrEmpty()) {
            showToast("你需要输入新密码")
        } else if (binding.editPasswordAgain.text.isNullOrEmpty()) {
            showToast("你需要再次输入新密码")
        } else if (binding.editPassword.text?.toString() != binding.editPasswordAgain.text?.toString()) {
            showToast("两次输入的密码不一致")
        } else {
            // Loading shows in onStart and hides in onEnd; on success the server message or a
            // default is shown and the screen closes, and on failure the error message is shown.
            lifecycleScope.launchRequest {
                api {
                    IndexAPI.service.retrievePassword(
                        MMKVAccount.Phone.get().orEmpty(),
                        binding.editCode.text,
                        binding.editPassword.text
                    )
                }
                onStart {
                    showLoading("正在提交")
                }
                onSuccessMessage {
                    showToast(it ?: "密码修改成功")
                    finish()
                }
                onFailed {
                    showToast(it.message)
                }
                onEnd {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Holds the countdown coroutine started by codeCountDown.
     */
    private var codeCountDownJob: Job? = null

    /**
     * The button is disabled when the request starts; only failure re-enables it here, while
     * success hands control to codeCountDown.
     */
    private fun getSmsCode(account: CharSequence?) {
        if (MMKVAccount.Identity.get().isNullOrEmpty()) {
            showToast("你需要选择角色")
        } else if (account.isNullOrEmpty()) {
            showToast("你需要输入账号")
        } else {
            lifecycleScope.launchRequest {
                api { IndexAPI.service.sms(account, true) }
                onStart {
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


    fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            // Counts 60, 59 and so on down to 1, updating the label and then waiting one second
            // each time, so the button re-enables roughly 60 seconds later; the loop stops early
            // if lifecycleScope is cancelled when the activity is destroyed.
            for (count in 60 downTo 1) {
                withMain {
                    binding.btnCode.text =
                        resourcesString(R.string.verification_code_resend_count_down, count)
                }
                delay(1000)
            }
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.setText(R.string.verification_code_resend)
            }
        }
    }
}
