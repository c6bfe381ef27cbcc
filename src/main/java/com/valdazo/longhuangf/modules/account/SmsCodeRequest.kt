/*
 * Configures an SMS code request for the given account, locking the code button while it is
 * pending.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI

internal class SmsCodeRequest(
    private val account: CharSequence,
    private val activity: LogonActivity,
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        request.api { IndexAPI.service.sms(account, false) }

        request.onStart {
            activity.binding.btnCode.isEnabled = false
            activity.binding.btnCode.text = "发送请求"
        }

        // Falls back to a default notice when the server sends no message.
        request.onSuccessMessage {
            (it ?: "已发送验证码").showToast()
            // Starts the resend countdown only after a successful send.
            activity.codeCountDown()
        }

        request.onFailed {
            it.message.showToast()
            // On failure the button is re-enabled with its original label so the user can request
            // again.
            activity.binding.btnCode.isEnabled = true
            activity.binding.btnCode.setText(R.string.verification_code_obtain)
        }
    }
}
