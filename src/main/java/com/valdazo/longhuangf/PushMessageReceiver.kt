/*
 * Receives events from the Alibaba push SDK. Notifications and messages are only written to the
 * error log, with a fixed placeholder used when a field is null. The opened, clicked, in-app and
 * removed callbacks do nothing.
 */
package com.valdazo.longhuangf

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.zenrevia.ext.logE

class PushMessageReceiver : MessageReceiver() {
    override fun onNotification(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<String, String>?,
    ) {
        // Each notification always writes three log lines, one each for title, summary and extras,
        // even when all three are null.
        logE(title ?: "推送标题")
        logE(summary ?: "推送summary")
        logE(extraMap?.toString() ?: "推送参数")
    }

    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        // Only the message title is logged, and the rest of the message is not read.
        logE(cPushMessage?.title ?: "消息标题")
    }

    override fun onNotificationOpened(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?,
    ) {
    }

    override fun onNotificationClickedWithNoAction(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?,
    ) {
    }

    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<String, String>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?,
    ) {
    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
    }
}
