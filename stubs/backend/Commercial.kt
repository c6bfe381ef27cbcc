package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The key that a list-valued node's save and its submission wrap its entries in (node 21's buildings, …). */
private val listKeys = mapOf("21" to "scene", "52" to "scene", "24" to "finished", "68" to "finished", "25" to "order_other")

/** What a node stores of what was sent for it: a list-valued node its entries, any other node the body itself. */
internal fun nodeBody(id: String, body: JsonElement): JsonElement =
    listKeys[id]?.let { key -> (body as? JsonObject)?.get(key) } ?: body

/** A stored node as get_node answers it: each material it names ({materiel_id, num}) joined with the catalogue. */
internal fun Store.nodeRead(node: JsonElement): JsonElement {
    val info = (node as? JsonObject)?.get("materiel_info")?.takeIf { it.isJsonArray } ?: return node
    return node.deepCopy().apply {
        add("materiel_info", JsonArray().apply {
            info.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }.forEach { row ->
                val item = material(row.text("materiel_id"))?.deepCopy() ?: JsonObject().apply { addProperty("materiel_id", row.text("materiel_id")) }
                item.add("num", row.get("num"))
                val price = item.text("price")?.toBigDecimalOrNull()
                val num = row.text("num")?.toBigDecimalOrNull()
                if (price != null && num != null) item.addProperty("all_price", (price * num).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
                add(item)
            }
        })
    }
}

internal fun Store.commercialRoutes(): Map<String, Route> = mapOf(
    // The brands of the catalogue's inverters (group 逆变器), as the SN code rows of nodes 8 and 24 offer them.
    "material_brand/index" to Route(false) { call ->
        val brands = materials.filter { it.text("materiel_group_text") == "逆变器" }.map {
            mapOf("id" to it.text("materiel_id"), "brand_name" to it.text("brand_name"), "materiel_id" to it.text("materiel_id"), "type" to call.param("type"))
        }
        Reply(mapOf("count" to brands.size, "list" to brands))
    },
)
