/*
 * Screen for deleting the user's account. The user first requests an SMS code for the stored phone
 * number, then confirms in a dialog. Confirming sends the phone, the code and the stored identity
 * to accountOff, and logs out on success. While the code request runs, the code button is
 * disabled. A successful request starts codeCountDown, which relabels the button every second and
 * re-enables it when the countdown ends. A failed request re-enables the button at once.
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityLogoffBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.utils.AccountUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogoffActivity : BindingActivity<ActivityLogoffBinding>() {
    override fun initBinding() = ActivityLogoffBinding.inflate(layoutInflater)

    override fun initTopAppBar(toolbar: Toolbar?) {
        toolbar?.elevation = 0f
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The field is only prefilled. The code request and the account-off call both read
        // MMKVAccount.Phone again, so edits typed here are never sent.
        binding.editAccount.setText(MMKVAccount.Phone.get())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A null or empty stored phone leads to the need-account toast in getSmsCode.
        binding.btnCode.doOnClick { getSmsCode(MMKVAccount.Phone.get()) }
        binding.btnConfirm.doOnClick { doConfirm() }
    }

    private fun doConfirm() {
        val identity = MMKVAccount.Identity.get()
        when {
            // The identity is checked before the code field, so a missing role is reported first.
            // The dialog appears only when both checks pass.
            identity.isNullOrEmpty() -> showToast("无法获取该用户角色信息")
            binding.editCode.text.isNullOrEmpty() -> showToast("你需要输入验证码")
            else -> {
                MaterialAlertDialogBuilder(this).setTitle("账户注销")
                    .setMessage("确定要注销账户吗？")
                    .setPositiveButton("注销") { _, _ ->
                        lifecycleScope.launchRequest {
                            api {
                                // Here identity is smart-cast to non-null, because the first
                                // when-branch already handled null and empty.
                                IndexAPI.service.accountOff(
                                    MMKVAccount.Phone.get().orEmpty(),
                                    binding.editCode.text,
                                    identity
                                )
                            }
                            onStart { showLoading("正在注销") }
                            // The server's message is shown if present, otherwise the default
                            // text. Then AccountUtils.logout ends the session.
                            onSuccessMessage {
                                showToast(it ?: "账户已注销")
                                AccountUtils.logout()
                            }
                            onFailed { showToast(it.message) }
                            // This closes the loading indicator opened in onStart.
                            onEnd { hideLoading() }
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    /**
     * Holds the countdown coroutine, which runs in lifecycleScope.
     */
    private var codeCountDownJob: Job? = null

    /** 获取短信验证码 */
    private fun getSmsCode(account: CharSequence?) {
        val identity = MMKVAccount.Identity.get()
        when {
            identity.isNullOrEmpty() -> showToast("你需要选择角色")
            account.isNullOrEmpty() -> showToast("你需要输入账号")
            else -> lifecycleScope.launchRequest {
                api { IndexAPI.service.sms(account, true) }
                onStart {
                    // The button stays disabled until the request fails or the countdown finishes,
                    // which blocks repeated sends.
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

    /** 开始倒计时 */
    fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            // For example, 60 passes with a 1000 ms delay show the labels 60 down to 1 over about
            // 60 seconds.
            for (index in 60 downTo 1) {
                withMain {
                    binding.btnCode.text =
                        resourcesString(R.string.verification_code_resend_count_down, index)
                }
                delay(1000)
            }
            // Runs only after the loop completes and restores the button with the resend label.
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.setText(R.string.verification_code_resend)
            }
        }
    }
}
