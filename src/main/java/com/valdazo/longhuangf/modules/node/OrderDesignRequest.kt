/*
 * Builds the order design request body, with order_id added and canvas_data rewritten as a JSON
 * array, and sends it through OrderAPI.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderDesignEntity

suspend fun requestOrderDesign(json: JsonObject, orderId: String?): ResponseData<OrderDesignEntity> {
    json.asJsonObject.addProperty("order_id", orderId)
    if (json.asJsonObject.has("canvas_data")) {
        // canvas_data comes in as a string holding a JSON list, e.g. "[\"1\",\"0\"]", and is
        // swapped for a real array with the same items.
        val gfJson = json.asJsonObject.get("canvas_data").asString
        json.asJsonObject.remove("canvas_data")
        try {
            json.asJsonObject.add("canvas_data", JsonArray().apply {
                val list = gson.fromJson<List<String>>(
                    gfJson, CanvasDataTypeToken().type
                )
                list.forEach {
                    add(it)
                }
            })
        } catch (e: Exception) {
            // A string that fails to parse as a string list gives an empty array, so the request
            // is still sent.
            json.asJsonObject.add("canvas_data", JsonArray())
        }
    } else {
        // A body without canvas_data still gets an empty array.
        json.asJsonObject.add("canvas_data", JsonArray())
    }
    return OrderAPI.service.orderDesign(json)
}
