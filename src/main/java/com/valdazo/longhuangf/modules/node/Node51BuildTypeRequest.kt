/*
 * Fetches the order config for the node whose id arrives in the activity's launching intent under
 * the node_id extra.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderConfigEntity

suspend fun Node51Activity.requestBuildTypeConfig(): ResponseData<OrderConfigEntity> {
    // A missing node_id extra yields null here, which is passed to getConfig as it is.
    return OrderAPI.service.getConfig( intent.getStringExtra("node_id"))
}
