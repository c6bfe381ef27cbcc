/*
 * Passes the configuration's design base type options to block, and rejects a missing or empty
 * list with an HttpException.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

class Node5ActivityGetDesignBaseType13(private val block: (ArrayList<out BaseSelectItem>?) -> Unit) :
    suspend (OrderConfigEntity?) -> Unit {
    override suspend fun invoke(it: OrderConfigEntity?) {
        // A null config and an empty list both throw, so block only receives a non-empty list.
        if (it?.design_base_type_arr.isNullOrEmpty()) {
            throw HttpException(HttpException.Type.EMPTY)
        }
        block(it?.design_base_type_arr)
    }
}
