/*
 * Error handler for the company-type lookup that ignores the HttpException and calls block with
 * null.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal suspend fun Node51Activity.getCompanyTypeError(
    block: (ArrayList<out BaseSelectItem>?) -> Unit, e: HttpException
) {
    block(null)
}
