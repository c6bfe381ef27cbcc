/*
 * Passes a config's design base type list to the callback, throwing an EMPTY HttpException when
 * the config or that list is null or empty.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

private suspend fun handleDesignBaseType(
    data: OrderConfigEntity?, block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    data?.design_base_type_arr.let { items ->
        if (items.isNullOrEmpty()) {
            throw HttpException(HttpException.Type.EMPTY)
        } else {
            block(items)
        }
    }
}
