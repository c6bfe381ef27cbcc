/*
 * Hands a loaded product list to the stored selection callback.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.ProductItem

internal class ProductListLoaded(private val block: (ArrayList<out BaseSelectItem>?) -> Unit) {

    suspend operator fun invoke(list: ArrayList<ProductItem>?) {
        // Null or empty lists throw an EMPTY HttpException instead of reaching the callback.
        if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
        block.invoke(list)
    }

}
