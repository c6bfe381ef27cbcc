/*
 * Handles a failed review request by printing its stack trace and toasting its message.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

/**
 * 核查处理失败回调
 *
 */
fun doAuthError(it: HttpException) {
    it.printStackTrace()
    it.message.showToast()
}
