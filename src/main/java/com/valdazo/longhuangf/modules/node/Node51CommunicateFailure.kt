/*
 * Handles a failed communicate config request by giving the callback null and ignoring the
 * exception.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

/**
 * [requestCommunicateConfig]失败的回调
 */
suspend fun handleCommunicateFailure(e: HttpException, block: (ArrayList<out BaseSelectItem>?) -> Unit) {
    block(null)
}
