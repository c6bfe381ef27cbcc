/*
 * On an HttpException, reports failure to block by passing null; the exception itself is not
 * inspected.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

class Node5ActivityGetDesignBaseType14(private val block: (ArrayList<out BaseSelectItem>?) -> Unit) :
    suspend (HttpException) -> Unit {
    override suspend fun invoke(it: HttpException) {
        block(null)
    }
}
