/*
 * On a successful review, toasts the server message or a default, finishes the activity, sends a
 * refresh tag and dismisses the dialog.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.channel.sendTag
import com.zenrevia.ext.showToast
import com.valdazo.longhuangf.modules.order.dialog.AuditingDialog

/**
 * 核查处理成功回调
 *
 */
fun OrderInfoActivity.doAuthSuccess(dialog: AuditingDialog?, msg: String?) {
    (msg ?: "提交成功").showToast()
    finishAfterTransition()
    sendTag("accept_refresh")
    dialog?.dismiss()
}
