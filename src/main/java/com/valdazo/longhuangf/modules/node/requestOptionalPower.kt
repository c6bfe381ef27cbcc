package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.api.OrderAPI

/**
 * Calls getOptionalPower on OrderAPI's service and returns its result.
 */
private suspend fun requestOptionalPower() = OrderAPI.service.getOptionalPower()
