/*
 * Fetches order info by id through the order API service.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderInfoEntity

/** getInfo 的 request{} 内 api() 调用 */
internal suspend fun requestInfo(orderId: String?): ResponseData<OrderInfoEntity> {
    // A null id is passed on unchanged.
    return OrderAPI.service.getInfo(orderId)
}
