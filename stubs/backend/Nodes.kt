package backend

import com.google.gson.JsonObject

/** A field's photo tips as seeded: the text and its example pictures (drawn at start like the splash picture). */
class Tip(val field: String, val text: String, val img: List<StartPic>)

/**
 * get_node's answer for one node: {node_<id>: stored} for a node of the order's flow, else null (a
 * node of another kind of order: the app then says 无法获取<title>). A stock-up (node 7) keeps materiel_info [{materiel_id,num}]
 * and is read with its list joined with the material catalogue.
 */
internal fun Store.nodeRead(call: Call, order: JsonObject, id: String): JsonObject? {
    if (flow(order).none { id in it.show }) return null
    val nodes = order.getAsJsonObject("nodes")
    val node = joined(order, id, designNode(call, nodes, id) ?: nodes.get("node_$id"))
    if (id == "7" && node is JsonObject) node.add("list", gson.toJsonTree(node.getAsJsonArray("materiel_info").orEmpty().map {
        val item = it.asJsonObject
        (material(item.text("materiel_id"))?.deepCopy() ?: JsonObject()).apply {
            addProperty("materiel_id", item.text("materiel_id"))
            addProperty("num", item.text("num"))
            addProperty("order_id", order.text("id"))
        }
    }))
    return JsonObject().apply { node?.let { add("node_$id", it) } }
}

private fun com.google.gson.JsonArray?.orEmpty() = this?.toList() ?: emptyList()

internal fun Store.nodeRoutes(): Map<String, Route> = mapOf(
    // The crew a construction can be dispatched to: the operation staff of the order's team.
    "order/get_order_dispatch" to Route(false) { call ->
        val order = order(call)
        Reply(users.filter { it.identity == "operation" && it.agent_id == order.text("agent_id") }.map {
            mapOf("admin_id" to it.id, "full_name" to it.full_name, "phone" to it.phone,
                "create_time_text" to it.create_time_text, "last_login_time_text" to it.last_login_time_text)
        })
    },
    // The field's tips, or none (null).
    "tips/get_tips" to Route(false) { call ->
        Reply(tips.find { it.field == call.param("field") }?.let { tip ->
            mapOf("text" to tip.text, "img" to tipImages[tip.field]!!.map { call.baseUrl() + it })
        })
    },
    "material_brand/index" to Route(false) { call ->
        val list = materialBrands.filter { it.text("type") == call.param("type") }
        Reply(mapOf("count" to list.size, "list" to list))
    },
    // The power companies the order's team works with.
    "agent/company_list" to Route(false) { call ->
        val order = order(call)
        Reply(companies.filter { it.text("agent_id") == order.text("agent_id") }.map {
            mapOf("id" to it.text("id"), "company_name" to it.text("company_name"), "status" to it.text("status"))
        })
    },
)
