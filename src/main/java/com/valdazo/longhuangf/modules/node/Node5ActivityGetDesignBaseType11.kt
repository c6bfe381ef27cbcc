/*
 * Fetches order configuration through OrderAPI.service.getConfig with the fixed argument "5" and
 * returns the ResponseData as is.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderConfigEntity

class Node5ActivityGetDesignBaseType11 : suspend () -> ResponseData<OrderConfigEntity> {
    override suspend fun invoke(): ResponseData<OrderConfigEntity> {
        return OrderAPI.service.getConfig("5")
    }

}
