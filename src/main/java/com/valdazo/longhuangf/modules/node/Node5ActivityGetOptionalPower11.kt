/*
 * Fetches the selectable component power values as strings from OrderAPI.service.getOptionalPower
 * and returns the response unchanged.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI

class Node5ActivityGetOptionalPower11 : suspend () -> ResponseData<List<String>> {
    override suspend fun invoke(): ResponseData<List<String>> {
        return OrderAPI.service.getOptionalPower()
    }
}
