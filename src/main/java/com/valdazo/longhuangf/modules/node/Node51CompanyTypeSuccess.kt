/*
 * Passes the company type list from a successful config response to the callback.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

/**
 * [requestCompanyTypeConfig]成功的回调
 */
suspend fun handleCompanyTypeSuccess(
    entity: OrderConfigEntity?,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    // A null entity or a null company_type_arr raises an EMPTY HttpException, so the callback only
    // ever sees a real list.
    block(entity?.company_type_arr ?: throw HttpException(HttpException.Type.EMPTY))
}
