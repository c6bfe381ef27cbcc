/*
 * Loads the order configuration for the intent's "node_id" extra, which is the same request the
 * internet-access-mode config makes.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderConfigEntity

/**
 * A missing "node_id" extra makes getStringExtra return null, which is sent through as is.
 */
internal suspend fun Node51Activity.getInvestmentModelConfig(): ResponseData<OrderConfigEntity> =
    OrderAPI.service.getConfig(this.intent.getStringExtra("node_id"))
