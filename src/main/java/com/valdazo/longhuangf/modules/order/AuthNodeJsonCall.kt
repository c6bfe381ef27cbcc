/*
 * Suspend callback that fetches the node JSON for the activity's order id, passing null when
 * dataInfo is null.
 */
package com.valdazo.longhuangf.modules.order

import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI

internal class AuthNodeJsonCall(
    private val activity: OrderInfoEditActivity
) : suspend () -> JsonObject {
    override suspend fun invoke(): JsonObject {
        return OrderAPI.service.getNodeJson(activity.dataInfo?.id)
    }
}
