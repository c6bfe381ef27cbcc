/*
 * Submits a review decision for the order in OrderInfoActivity, sending the intent's two IDs with
 * the caller's status, opinion and images as a JSON body.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.AcceptAPI

/**
 * 提交审核
 */
suspend fun OrderInfoActivity.doAuthExamine(
    isAgree: String,
    opinion: String,
    media: List<String>
) = AcceptAPI.service.examine(
    JsonObject().apply {
        addProperty("accept_id", intent.getStringExtra("accept_id"))
        addProperty("order_id", intent.getStringExtra("order_id"))
        addProperty("status", isAgree)
        addProperty("opinion", opinion)
        // Each media entry becomes one array element; an empty list sends an empty array.
        add("image", JsonArray().apply { media.forEach { add(it) } })
    }.toRequestBody()
)
