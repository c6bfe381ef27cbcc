/*
 * Requests the order config for the company type options, using the node_id extra from the
 * activity's intent, as the other two requests do.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderConfigEntity

suspend fun Node51Activity.requestCompanyTypeConfig(): ResponseData<OrderConfigEntity> {
    return OrderAPI.service.getConfig( intent.getStringExtra("node_id"))
}
