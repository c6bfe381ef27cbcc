/*
 * Builds the approval request body from the activity's order and the per-node values in data, then
 * submits it through nodeAuth. The order id, agree flag, opinion and workflow id go at the top
 * level. For each writable node in dataInfo.write, the value stored under "node_<id>" is copied
 * across, and some ids get wrapped in an extra key. Nodes whose value is missing or JSON null are
 * skipped.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI

internal class AuthSubmitCall(
    private val activity: OrderInfoEditActivity,
    private val isAgree: String,
    private val opinion: String,
    private val data: JsonObject
) : suspend () -> ResponseData<Any> {
    override suspend fun invoke(): ResponseData<Any> {
        //组建json
        val json = JsonObject()
        json.addProperty("order_id", activity.dataInfo?.id)
        json.addProperty("is_agree", isAgree)
        json.addProperty("opinion", opinion)
        json.addProperty("workflow_unique", activity.dataInfo?.workflow_unique)
        activity.dataInfo?.write?.forEach { infoWrite ->
            data.get("node_" + infoWrite.id)?.takeUnless { it.isJsonNull }?.apply {
                when (infoWrite.id) {
                    "21", "52" -> {
                        val scene = JsonObject()
                        if (this.isJsonArray) {
                            this.asJsonArray.forEach { items ->
                                if (items.isJsonObject) {
                                    val item = items.asJsonObject
                                    // Indexing a key that is absent returns null here, so objects
                                    // without screen_pic are left as they are.
                                    if (item["screen_pic"]?.isJsonNull == true) {
                                        // This edits the element held by data itself, because
                                        // Gson's asJsonArray and iteration hand back the stored
                                        // objects rather than copies.
                                        item.remove("screen_pic")
                                    }
                                }
                            }
                        }
                        scene.add("scene", this)
                        json.add("node_" + infoWrite.id, scene)
                    }
                    "24", "68" -> {
                        val finish = JsonObject()
                        finish.add("finished", this)
                        json.add("node_" + infoWrite.id, finish)
                    }
                    "25" -> {
                        val finish = JsonObject()
                        finish.add("order_other", this)
                        json.add("node_" + infoWrite.id, finish)
                    }
                    else -> {
                        json.add("node_" + infoWrite.id, this)
                    }
                }
            }
        }
        return OrderAPI.service.nodeAuth(json.toRequestBody())
    }
}
