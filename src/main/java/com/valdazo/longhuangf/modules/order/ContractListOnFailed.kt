/*
 * Handles a failed contract-list request by passing null, rather than a list, to the callback.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal suspend fun contractListOnFailed(
    e: HttpException,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    block(null)
}
