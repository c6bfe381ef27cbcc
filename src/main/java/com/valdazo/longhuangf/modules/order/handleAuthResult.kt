/*
 * Submits an audit when the prior result returned code 200, sending the agree flag, opinion and
 * that result's data while a loading view shows until the request ends. Whether it succeeds or
 * fails, order info is reloaded through getInfo.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.request
import com.google.gson.JsonObject
import com.valdazo.longhuangf.modules.order.dialog.AuditingDialog

/** audit 成功的 request{} 块 */
internal suspend fun OrderInfoEditActivity.handleAuthResult(
    result: JsonObject,
    isAgree: String,
    opinion: String,
    dialog: AuditingDialog?
) {
    // Any other code skips the submit entirely, with no toast or reload.
    if (result["code"].asInt == 200) {
        val data = result.getAsJsonObject("data")
        request {
            api(AuthSubmitCall(this@handleAuthResult, isAgree, opinion, data))
            onStart { showLoading() }
            onSuccessMessage {
                // The dialog path shows a fixed toast, while without a dialog the server message
                // is shown, with a default text if it is null.
                if (dialog != null) {
                    dialog.dismiss()
                    showToast("已审核")
                } else {
                    showToast(it ?: "提交成功")
                }
                getInfo()
            }
            onFailed {
                showToast(it.message)
                getInfo()
            }
            onEnd { hideLoading() }
        }
    }
}
