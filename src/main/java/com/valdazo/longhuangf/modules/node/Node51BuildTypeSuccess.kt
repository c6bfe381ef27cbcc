/*
 * Passes the build type list from a successful config response to the callback.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

/**
 * [requestBuildTypeConfig]成功的回调
 */
suspend fun handleBuildTypeSuccess(
    entity: OrderConfigEntity?,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    // A null entity or a null list throws an EMPTY HttpException, so the callback never receives
    // null from this path.
    block(entity?.build_type_arr ?: throw HttpException(HttpException.Type.EMPTY))
}
