package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** An acceptance's status: 1 waits for its admin, 2 and 3 are the outcomes of accept/examine. */
private val acceptStatuses = mapOf("1" to "待验收", "2" to "验收通过", "3" to "验收不通过")

/** The acceptance as the list shows it: its order (id) with the customer, teams, place and size. */
private fun Store.acceptRow(accept: JsonObject): Map<String, String?> {
    val order = orders.find { it.text("id") == accept.text("order_id") } ?: throw Refusal("订单不存在")
    val row = orderRow(order)
    val agent = agents.find { it.id == order.text("agent_id") }?.name
    val operator = user(order.text("operation_id"))
    return mapOf("id" to row.text("id"), "accept_id" to accept.text("id"), "order_no" to row.text("order_no"),
        "name" to row.text("workflow_name"), "username" to row.text("user_name"), "full_name" to row.text("admin_name"),
        "agent_name" to agent, "company_name" to (row.text("company_name") ?: agent),
        "cooperate_name" to agents.find { it.id == operator?.agent_id }?.name, "operation_name" to operator?.full_name,
        "address" to row.text("address"), "component_number" to row.text("component_number"),
        "component_power" to row.text("component_power"), "status_text" to acceptStatuses[accept.text("status")]) +
        areaNames(order.text("area_id"))
}

internal fun Store.acceptRoutes(): Map<String, Route> = mapOf(
    // The acceptances given to an admin (by default the signed-in one), of one status or all.
    "accept/get_order_list" to Route(false) { call ->
        val admin = call.param("accept_admin_id") ?: call.user.id
        Reply(call.page(accepts.filter { it.text("accept_admin_id") == admin }
            .filter { accept -> call.param("status")?.let { it == accept.text("status") } ?: true }
            .sortedBy { it.text("id")!!.toInt() }
            .map { acceptRow(it) }))
    },
    // The admin's verdict on a waiting acceptance: status 1 passes it, 2 fails it; the opinion and photos are kept.
    "accept/examine" to Route(false) { call ->
        val accept = accepts.find { it.text("id") == call.param("accept_id") && it.text("order_id") == call.param("order_id") }
            ?: throw Refusal("验收单不存在")
        if (accept.text("accept_admin_id") != call.user.id) throw Refusal("该电站不由你验收")
        if (accept.text("status") != "1") throw Refusal("该电站已验收")
        val status = call.need("status", "请选择审核状态")
        if (status != "1" && status != "2") throw Refusal("请选择审核状态")
        val opinion = call.need("opinion", "请输入审核意见")
        accept.addProperty("status", if (status == "1") "2" else "3")
        accept.addProperty("opinion", opinion)
        accept.add("image", call.params.get("image")?.takeIf { it.isJsonArray } ?: JsonArray())
        accept.addProperty("examine_time", Store.timeText(System.currentTimeMillis()))
        Reply(null, if (status == "1") "验收通过" else "验收不通过")
    },
)
