/*
 * Fetches product items for the activity's customer id. customerInfo must be set before this runs,
 * because the !! throws on null.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.CustomerAPI
import com.valdazo.longhuangf.model.ProductItem

internal suspend fun productRequest(activity: AddOrderActivity): ResponseData<ArrayList<ProductItem>> {
    return CustomerAPI.service.getProductList(activity.customerInfo!!.id)
}
