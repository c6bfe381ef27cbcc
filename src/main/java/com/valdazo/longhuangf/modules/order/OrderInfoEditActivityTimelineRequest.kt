/*
 * Requests the order's timeline using the order_id extra and dataInfo's order type, which is null
 * before the order loads.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.TimeLineEntity

suspend fun OrderInfoEditActivity.getTimelineData(): ResponseData<List<TimeLineEntity>> {
    return OrderAPI.service.getTimeline(
        intent.getStringExtra("order_id"), dataInfo?.order_type
    )
}
