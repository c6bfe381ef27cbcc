/*
 * Wraps one order-info fetch as a suspend request; invoking it calls the order service's getInfo
 * with the stored, possibly null, id.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderInfoEntity

internal class OrderInfoRequest(private val orderId: String?) :
    ResponseRequest<OrderInfoEntity> {
    override suspend fun invoke(): ResponseData<OrderInfoEntity> {
        return OrderAPI.service.getInfo(orderId)
    }
}
