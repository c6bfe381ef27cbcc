// Stand-in for the Alibaba push SDK's CloudPushService (the push channel, a remote service that
// cannot be reached here): it only keeps the bound account and reports success to the callback,
// when one is given, on the main looper.
package com.alibaba.sdk.android.push

import android.os.Handler
import android.os.Looper

class CloudPushService internal constructor() {
    private var account: String? = null

    fun bindAccount(account: String?, callback: CommonCallback?) {
        this.account = account
        succeed(callback)
    }

    fun unbindAccount(callback: CommonCallback?) {
        account = null
        succeed(callback)
    }

    private fun succeed(callback: CommonCallback?) {
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onSuccess("success") }
    }
}
