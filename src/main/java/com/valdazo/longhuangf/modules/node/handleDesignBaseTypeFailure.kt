package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

/**
 * Handles a failed design base type request by passing null to the callback, whatever the
 * exception.
 */
private suspend fun handleDesignBaseTypeFailure(
    e: HttpException, block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    block(null)
}
