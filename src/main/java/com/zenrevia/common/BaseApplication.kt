package com.zenrevia.common

import android.app.Application
import com.tencent.mmkv.MMKV
import com.zenrevia.ext.attachApplication

/**
 * 应用基类
 *
 * Sets APPLICATION and starts keeping ACTIVITY_TASK, initialises MMKV and starts the OCR SDK.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        attachApplication(this)
        MMKV.initialize(this)
        // OCR starts asynchronously; ocrIsAvailable stays false until its callback reports
        // success.
        initOcr(this)
    }
}
