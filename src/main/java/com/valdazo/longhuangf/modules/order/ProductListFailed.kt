/*
 * Reports a failed product-list request by passing null to the stored callback, ignoring the
 * exception itself.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class ProductListFailed(private val block: (ArrayList<out BaseSelectItem>?) -> Unit) {
    suspend operator fun invoke(e: HttpException) {
        block.invoke(null)
    }
}
