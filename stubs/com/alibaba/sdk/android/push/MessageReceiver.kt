// Stand-in for the Alibaba push SDK's MessageReceiver: the broadcast receiver an app extends to
// hear pushes. No push channel exists here, so onReceive does nothing and the callbacks (which
// the app overrides) are never called by the stand-in.
package com.alibaba.sdk.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.notification.CPushMessage

abstract class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}

    protected open fun onNotification(
        context: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?,
    ) {}

    protected open fun onMessage(context: Context?, cPushMessage: CPushMessage?) {}

    protected open fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {}

    protected open fun onNotificationClickedWithNoAction(
        context: Context?, title: String?, summary: String?, extraMap: String?,
    ) {}

    protected open fun onNotificationReceivedInApp(
        context: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?,
        openType: Int, openActivity: String?, openUrl: String?,
    ) {}

    protected open fun onNotificationRemoved(context: Context?, messageId: String?) {}
}
