// Stand-in for the Alibaba push SDK's CommonCallback: the outcome of a CloudPushService call.
package com.alibaba.sdk.android.push

interface CommonCallback {
    fun onSuccess(response: String?)
    fun onFailed(errorCode: String?, errorMessage: String?)
}
