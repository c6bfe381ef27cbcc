/*
 * Passes the communicate list from a successful config response to the callback.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

/**
 * [requestCommunicateConfig]成功的回调
 */
suspend fun handleCommunicateSuccess(
    entity: OrderConfigEntity?,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    // Throws an EMPTY HttpException when the entity or its communicate_arr is null, instead of
    // handing the callback nothing.
    block(entity?.communicate_arr ?: throw HttpException(HttpException.Type.EMPTY))
}
