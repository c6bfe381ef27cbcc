// Stand-in for the Alibaba push SDK's PushServiceFactory: hands out the one stand-in
// CloudPushService.
package com.alibaba.sdk.android.push.noonesdk

import com.alibaba.sdk.android.push.CloudPushService

object PushServiceFactory {
    private val service by lazy { CloudPushService() }

    @JvmStatic
    fun getCloudPushService(): CloudPushService = service
}
