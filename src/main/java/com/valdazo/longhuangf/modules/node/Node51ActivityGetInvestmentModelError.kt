/*
 * Error handler for the investment-model lookup that drops the HttpException and calls block with
 * null.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal suspend fun Node51Activity.getInvestmentModelError(
    block: (ArrayList<out BaseSelectItem>?) -> Unit, e: HttpException
) {
    block(null)
}
