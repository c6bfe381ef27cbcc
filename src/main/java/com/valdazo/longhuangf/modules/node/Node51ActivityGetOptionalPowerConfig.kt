/*
 * Requests the optional power values as plain strings, without any node id.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI

internal suspend fun Node51Activity.getOptionalPowerConfig(): ResponseData<List<String>> =
    OrderAPI.service.getOptionalPower()
