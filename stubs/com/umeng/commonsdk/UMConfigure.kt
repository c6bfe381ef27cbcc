// Stand-in for the Umeng common SDK's UMConfigure (analytics reporting to a remote service that
// cannot be reached here): init only records that it ran.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmField
    var isInit: Boolean = false

    @JvmStatic
    fun init(context: Context?, deviceType: Int, pushSecret: String?) {
        isInit = true
    }
}
