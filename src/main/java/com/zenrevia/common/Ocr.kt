package com.zenrevia.common

import android.content.Context
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken

/**
 * Whether the OCR SDK has initialised, so recognition can be offered.
 */
var ocrIsAvailable = false
    /**
     * Only the initOcr callbacks change it, so outside code can read it but never set it.
     */
    private set

/**
 * Starts the OCR SDK; ocrIsAvailable turns true once it reports success.
 */
fun initOcr(context: Context) {
    OCR.getInstance(context).initAccessToken(object : OnResultListener<AccessToken> {
        override fun onResult(result: AccessToken?) {
            ocrIsAvailable = true
        }

        override fun onError(error: OCRError?) {
            // A failed start, including one after an earlier success, turns availability off
            // again.
            ocrIsAvailable = false
        }
    }, context)
}
