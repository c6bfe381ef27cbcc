/*
 * Error handler for the internet-access-mode lookup that discards the HttpException and hands
 * block null.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal suspend fun Node51Activity.getInternetAccessModeError(
    block: (ArrayList<out BaseSelectItem>?) -> Unit, e: HttpException
) {
    block(null)
}
