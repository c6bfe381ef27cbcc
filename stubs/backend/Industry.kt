package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

private fun JsonElement.number(key: String): Double = (this as? JsonObject)?.text(key)?.toDoubleOrNull() ?: 0.0

private fun JsonElement?.rows(): List<JsonElement> = (this as? JsonArray)?.toList() ?: emptyList()

private fun Double.text(): String = "%.2f".format(this)

/** Node 71's cost summary: node 64's budget, less the engineering costs (node 69) and the settlement fees (node 64). */
private fun JsonObject.addCosts(nodes: JsonObject) {
    val settle = nodes.get("node_64") as? JsonObject
    val budget = settle?.number("budget") ?: 0.0
    val gc = nodes.get("node_69").rows().sumOf { it.number("fee_money") }
    val settlement = settle?.get("formula").rows().sumOf { it.number("fee") }
    mapOf("budget" to budget, "gc" to gc, "settlement" to settlement, "all_fee" to gc + settlement, "remain" to budget - gc - settlement)
        .forEach { (key, value) -> addProperty(key, value.text()) }
}

/**
 * A stored node as get_node reads it back: chosen materials joined with the catalogue, node 50's visits
 * counted and their hours summed, node 71 with its cost summary even before it is saved.
 */
internal fun Store.joined(order: JsonObject, id: String, stored: JsonElement?): JsonElement? {
    val nodes = order.getAsJsonObject("nodes")
    val node = (stored as? JsonObject)?.deepCopy() ?: if (id == "71") JsonObject() else return stored
    node.getAsJsonArray("materiel_info")?.let { picked ->
        node.add("materiel_info", JsonArray().apply {
            picked.mapNotNull { (it as? JsonObject)?.let { row -> material(row.text("materiel_id"))?.deepCopy()?.apply { add("num", row.get("num")) } } }
                .forEach { add(it) }
        })
    }
    if (id == "50") node.get("data").rows().let {
        node.addProperty("count", it.size.toString())
        node.addProperty("hour", it.sumOf { visit -> visit.number("visit_hour") }.toString())
    }
    if (id == "71") node.addCosts(nodes)
    return node
}

internal fun Store.industryRoutes(): Map<String, Route> = mapOf(
    // The users who hold the role (项目经理, 专职内勤, 商务经理 …).
    "search/getRoleList" to Route(false) { call ->
        val role = call.need("role", "缺少角色")
        Reply(roleUsers[role].orEmpty().mapNotNull { user(it) }.map {
            mapOf("id" to it.id, "full_name" to it.full_name, "phone" to it.phone,
                "create_time_text" to it.create_time_text, "last_login_time_text" to it.last_login_time_text)
        })
    },
)
