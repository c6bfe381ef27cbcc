/*
 * Fetches the optional-power string list through the order API service.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI

internal suspend fun optionalPowerRequest(): ResponseData<List<String>> {
    return OrderAPI.service.getOptionalPower()
}
