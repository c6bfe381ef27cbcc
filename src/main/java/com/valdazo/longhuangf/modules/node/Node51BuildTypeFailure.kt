/*
 * Handles a failed build type config request by passing null to the callback, without inspecting
 * the exception.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

/**
 * [requestBuildTypeConfig]失败的回调
 */
suspend fun handleBuildTypeFailure(e: HttpException, block: (ArrayList<out BaseSelectItem>?) -> Unit) {
    block(null)
}
