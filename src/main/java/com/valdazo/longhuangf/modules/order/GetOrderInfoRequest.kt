/*
 * Fetches order information for the given id through SnInfoAPI and returns the ResponseData
 * wrapping a PowerInfoEntity.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.model.PowerInfoEntity

/**
 * 工单信息请求
 *
 */
suspend fun OrderInfoActivity.getOrderInfoRequest(id: String?): ResponseData<PowerInfoEntity> {
    return SnInfoAPI.service.getOrderInfo(id)
}
