// Stand-in for the Baidu map SDK's SDKInitializer (the native map engine cannot run here).
// It only records the privacy consent and that initialisation was asked for.
package com.baidu.mapapi

import android.content.Context

object SDKInitializer {
    private var agreed = false
    private var initialized = false

    @JvmStatic
    fun setAgreePrivacy(context: Context?, agree: Boolean) {
        agreed = agree
    }

    @JvmStatic
    fun initialize(context: Context?) {
        initialized = true
    }
}
