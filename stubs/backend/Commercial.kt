package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The key that a list-valued node's save and its submission wrap its entries in (node 21's buildings, …). */
private val listKeys = mapOf("21" to "scene", "52" to "scene", "24" to "finished", "68" to "finished", "25" to "order_other")

/** What a node stores of what was sent for it: a list-valued node its entries, any other node the body itself. */
internal fun nodeBody(id: String, body: JsonElement): JsonElement =
    listKeys[id]?.let { key -> (body as? JsonObject)?.get(key) } ?: body
