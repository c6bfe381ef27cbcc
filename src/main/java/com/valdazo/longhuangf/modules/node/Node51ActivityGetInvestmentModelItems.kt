/*
 * Passes the investment model choices from a loaded OrderConfigEntity to the callback.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

internal suspend fun Node51Activity.getInvestmentModelItems(
    block: (ArrayList<out BaseSelectItem>?) -> Unit, entity: OrderConfigEntity?
) {
    // If the entity or its investment_model_arr is null, an EMPTY HttpException is thrown and
    // block is skipped, but an empty array is still delivered.
    block(entity?.investment_model_arr ?: throw HttpException(HttpException.Type.EMPTY))
}
