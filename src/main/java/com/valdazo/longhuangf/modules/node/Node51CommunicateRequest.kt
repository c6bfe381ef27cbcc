/*
 * Requests the node's order config using the node_id extra from the activity's intent, the same
 * call the build type request makes.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderConfigEntity

suspend fun Node51Activity.requestCommunicateConfig(): ResponseData<OrderConfigEntity> {
    return OrderAPI.service.getConfig( intent.getStringExtra("node_id"))
}
