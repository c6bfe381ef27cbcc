package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.api.OrderAPI

/**
 * Fetches the order config from OrderAPI's service, always passing the argument "5".
 */
private suspend fun requestDesignBaseType() = OrderAPI.service.getConfig("5")
