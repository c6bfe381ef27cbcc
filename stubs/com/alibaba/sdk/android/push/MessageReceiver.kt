// Stand-in for the Alibaba push SDK's MessageReceiver: the broadcast receiver an app extends to
// hear pushes. No push channel exists here; a push arrives as the broadcast the SDK sends to the
// app's receiver, action RECEIVE with the extra "type": "notify" (a notification: "title",
// "summary" and the bundle "extraMap") or "message" (a message: "title"), which onReceive hands
// to onNotification or onMessage. The other callbacks are never called by the stand-in.
package com.alibaba.sdk.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.notification.CPushMessage

abstract class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ACTION_RECEIVE) return
        val title = intent.getStringExtra("title")
        when (intent.getStringExtra("type")) {
            "notify" -> onNotification(context, title, intent.getStringExtra("summary"),
                intent.getBundleExtra("extraMap")?.let { b -> b.keySet().associateWithTo(HashMap()) { b.getString(it).orEmpty() } })
            "message" -> onMessage(context, CPushMessage(title))
        }
    }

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

    private companion object {
        const val ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE"
    }
}
