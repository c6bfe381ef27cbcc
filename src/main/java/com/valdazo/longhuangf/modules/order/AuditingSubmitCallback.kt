/*
 * Callback that passes the dialog's three outputs (agree flag, opinion text, media list) on to the
 * owner's doAuth, together with that dialog.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.modules.order.dialog.AuditingDialog
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class AuditingSubmitCallback(private val owner: OrderInfoActivity, private val dialog: AuditingDialog) :
    Lambda<Unit>(3), Function3<String, String, List<String>, Unit> {
    override fun invoke(isAgree: String, opinion: String, media: List<String>) {
        owner.doAuth(dialog, isAgree, opinion, media)
    }
}
