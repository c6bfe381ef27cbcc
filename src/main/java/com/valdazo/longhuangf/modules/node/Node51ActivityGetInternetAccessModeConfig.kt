/*
 * Loads the order configuration for the node id taken from the activity's intent.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderConfigEntity

/**
 * getStringExtra yields null when the "node_id" extra is missing, and that null is passed to
 * getConfig unchanged.
 */
internal suspend fun Node51Activity.getInternetAccessModeConfig(): ResponseData<OrderConfigEntity> =
    OrderAPI.service.getConfig(this.intent.getStringExtra("node_id"))
