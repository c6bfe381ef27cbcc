package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A maintenance order's status: 2 waits for repair, 3 is repaired and being closed, 4 is done. */
private val maintainStatuses = mapOf("2" to "待维修", "3" to "维修中", "4" to "已完成")

private fun money(value: Double): String = "%.2f".format(value)

/** The maintenance order with its station: customer, phone, place, inverter, agent and repairer. */
private fun Store.maintainRow(maintain: JsonObject): JsonObject {
    val order = orderRow(orders.find { it.text("id") == maintain.text("order_id") } ?: throw Refusal("订单不存在"))
    val repairer = user(maintain.text("admin_id"))
    return maintain.deepCopy().apply {
        addProperty("maintain_id", maintain.text("id"))
        listOf("order_no", "address", "area_id", "agent_id", "sn_code").forEach { addProperty(it, order.text(it)) }
        addProperty("username", order.text("user_name"))
        addProperty("cus_phone", order.text("user_phone"))
        addProperty("agent_name", agents.find { it.id == order.text("agent_id") }?.name)
        addProperty("full_name", repairer?.full_name)
        addProperty("ma_phone", repairer?.phone)
        addProperty("status_text", maintainStatuses[maintain.text("status")])
        addProperty("is_over", if (maintain.text("status") == "4") "1" else "0")
        addProperty("create_time", Store.timeText(maintain.text("create_time")!!.toLong() * 1000))
        remove("materiel_info")
    }
}

/** The materials used, each joined with its catalogue entry: price (as given, else the catalogue's), count and sum. */
private fun Store.materialList(maintain: JsonObject): List<JsonObject> = maintain.getAsJsonArray("materiel_info").map { used ->
    val item = used.asJsonObject
    val entry = material(item.text("materiel_id"))?.deepCopy() ?: JsonObject().apply { addProperty("materiel_id", item.text("materiel_id")) }
    val price = item.text("price") ?: entry.text("price") ?: "0"
    val num = item.text("num")?.toIntOrNull() ?: 0
    entry.apply {
        addProperty("price", price)
        addProperty("num", num)
        addProperty("all_price", money(price.toDouble() * num))
    }
}

/** The user's maintenance orders (a system account has all). */
internal fun Store.maintainsOf(user: User): List<JsonObject> = maintains.filter { user.identity == "system" || it.text("admin_id") == user.id }

/** The maintenance orders counted by status: 2 start, 3 cash, 4 end. */
internal fun maintainCounts(rows: List<JsonObject>): Map<String, Int> =
    mapOf("start" to "2", "cash" to "3", "end" to "4").mapValues { (_, status) -> rows.count { it.text("status") == status } }

internal fun Store.maintainRoutes(): Map<String, Route> = mapOf(
    // The user's maintenance orders (a system account sees all) of one status or all, newest first.
    "maintain/maintain_list" to Route(false) { call ->
        Reply(call.page(maintainsOf(call.user)
            .filter { row -> call.param("status")?.let { it == row.text("status") } ?: true }
            .sortedByDescending { it.text("create_time")!!.toLong() }
            .map { maintain ->
                maintainRow(maintain).apply {
                    // The list has the photos as one text, the detail as arrays.
                    listOf("warning_pic", "complete_pic").forEach { key -> addProperty(key, getAsJsonArray(key).joinToString(",") { it.asString }) }
                }
            }))
    },
    "maintain/maintain_info" to Route(false) { call ->
        val maintain = maintains.find { it.text("id") == call.param("id") } ?: throw Refusal("维修单不存在")
        val materials = materialList(maintain)
        Reply(maintainRow(maintain).apply {
            add("materiel_list", gson.toJsonTree(materials))
            addProperty("total_price", money(materials.sumOf { it.text("all_price")!!.toDouble() }))
        })
    },
    // The user's maintenance orders counted by status: 2 start, 3 cash, 4 end.
    "maintain/maintain_list_count_api" to Route(false) { call ->
        Reply(maintainCounts(maintainsOf(call.user)).mapValues { it.value.toString() })
    },
    // The repairer's report: remark, fault and completion photos and the materials used; the order moves on a status (2 → 3 → 4).
    "maintain/maintain_up" to Route(false) { call ->
        val maintain = maintains.find { it.text("id") == call.param("id") } ?: throw Refusal("维修单不存在")
        if (maintain.text("admin_id") != call.user.id) throw Refusal("该维修单不由你处理")
        val status = maintain.text("status")!!.toInt()
        if (status >= 4) throw Refusal("该维修单已完成")
        val make = call.need("make", "请输入维修备注")
        fun photos(key: String, msg: String) = call.params.get(key)?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 } ?: throw Refusal(msg)
        val warning = photos("warning_pic", "请上传电站故障图片")
        val complete = photos("complete_pic", "请上传维修完工图片")
        val used = call.params.get("materiel_info")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        if (used.any { material(it.asJsonObject.text("materiel_id")) == null }) throw Refusal("材料不存在")
        maintain.addProperty("make", make)
        maintain.add("warning_pic", warning)
        maintain.add("complete_pic", complete)
        maintain.add("materiel_info", used)
        maintain.addProperty(if (status == 2) "hand_time" else "end_time", Store.timeText(System.currentTimeMillis()))
        maintain.addProperty("status", (status + 1).toString())
        Reply(null, "提交成功")
    },
)
