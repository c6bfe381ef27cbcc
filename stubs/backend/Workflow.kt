package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The order's submission state: "2" its step's nodes are being filled in, "1" submitted and awaiting audit. */
private fun JsonObject.authState(): String = text("is_auth") ?: "2"

/** The order of the call's order_id, if the user sees it. */
internal fun Store.order(call: Call): JsonObject =
    orders.find { it.text("id") == call.param("order_id") && sees(call.user, it) } ?: throw Refusal("订单不存在")

private fun Store.nodeInfo(id: String, step: Step) = mapOf("id" to id, "name" to nodeNames[id], "group_id" to step.group_id, "status" to "1")

/** Whether the user acts at the order's step now: a writer of the step while it is filled in, a system account while it awaits audit. */
private fun Step.actor(user: User, order: JsonObject): Boolean =
    if (order.authState() == "2") user.identity in roles else user.identity == "system"

/** A row of the order's approval history (node 2). */
private fun Store.history(order: JsonObject, user: User, step: Step, agree: String, name: String, opinion: String?) {
    val nodes = order.getAsJsonObject("nodes")
    val rows = nodes.getAsJsonArray("node_2") ?: JsonArray().also { nodes.add("node_2", it) }
    val now = System.currentTimeMillis()
    rows.add(gson.toJsonTree(mapOf("admin_id" to user.id, "admin_name" to user.full_name, "c_t" to Store.timeText(now),
        "create_time" to (now / 1000).toString(), "is_agree" to agree, "is_agree_name" to name, "node_id" to "2",
        "node_name" to nodeNames["2"], "opinion" to opinion, "order_id" to order.text("id"), "title" to step.name,
        "workflow_name" to step.name, "workflow_unique" to step.workflow_unique)))
}

/** Each step group with its orders now (count) and a month ago (count2), over the orders the user sees. */
internal fun Store.groupCounts(call: Call): List<Map<String, Any?>> {
    val monthAgo = System.currentTimeMillis() / 1000 - 30 * 24 * 3600
    val mine = orders.filter { sees(call.user, it) && call.superFilter(it) }
        .filter { order -> call.param("order_type")?.let { it == order.text("order_type") } ?: true }
    return stepGroups.map { group ->
        val steps = workflow.filter { it.group_id == group.group_id }.map { it.workflow_unique }
        val inGroup = mine.filter { it.text("workflow_unique") in steps }
        mapOf("name" to group.name, "count" to inGroup.size,
            "count2" to inGroup.count { it.text("create_time")!!.toLong() <= monthAgo }, "workflow_unique" to steps)
    }
}

internal fun Store.workflowRoutes(): Map<String, Route> = mapOf(
    "order/get_group_count" to Route(false) { call -> Reply(groupCounts(call)) },
    "order/get_order_count_new" to Route(false) { call -> Reply(groupCounts(call)) },
    "order/get_time_line" to Route(false) { Reply(stepGroups.map { g -> mapOf("name" to g.name, "workflow_unique" to workflow.filter { it.group_id == g.group_id }.map { it.workflow_unique }) }) },
    // The order with the nodes its step shows, those the user may write now, and whether it awaits audit.
    "order/get_info" to Route(false) { call ->
        val order = order(call)
        val step = step(order)!!
        val acts = step.actor(call.user, order)
        Reply(orderRow(order).apply {
            addProperty("agent_name", agents.find { it.id == order.text("agent_id") }?.name)
            addProperty("is_auth", order.authState())
            addProperty("is_role_write", if (acts) "1" else "0")
            addProperty("str", step.name + if (order.authState() == "1") "（审核中）" else "")
            add("show", gson.toJsonTree(step.show.map { nodeInfo(it, step) }))
            add("write", gson.toJsonTree(if (acts && order.authState() == "2") step.write.map { nodeInfo(it, step) } else emptyList()))
            add("auth", order.getAsJsonObject("nodes").getAsJsonArray("node_2")?.lastOrNull())
        })
    },
    // One node (Store.nodeRead), or without node_id every node the order holds.
    "order/get_node" to Route(false) { call ->
        val order = order(call)
        val id = call.param("node_id")
        Reply(if (id == null) order.getAsJsonObject("nodes") else nodeRead(call, order, id))
    },
    "order/node_save" to Route(false) { call ->
        val order = order(call)
        val id = call.need("node_id", "缺少节点")
        val step = step(order)!!
        if (id !in step.write || !step.actor(call.user, order) || order.authState() != "2") throw Refusal("当前无法编辑此节点")
        order.getAsJsonObject("nodes").add("node_$id", nodeBody(id, call.params.deepCopy().apply { remove("node_id"); remove("order_id"); designSaved(id, this) }))
        listOf("pw_latitude", "pw_longitude").forEach { key -> call.params.text(key)?.let { order.addProperty(key, it) } }
        Reply(null, "保存成功")
    },
    // 提交 stores the step's nodes and sends the order for audit; 审核 passes it to the next step or sends it back.
    "order/order_auth" to Route(false) { call ->
        val order = order(call)
        val step = step(order)!!
        if (!step.actor(call.user, order) || call.param("workflow_unique") != step.workflow_unique) throw Refusal("当前无法操作此订单")
        val nodes = order.getAsJsonObject("nodes")
        if (order.authState() == "2") {
            step.write.forEach { id -> call.params.get("node_$id")?.let { nodes.add("node_$id", nodeBody(id, it)) } }
            order.addProperty("is_auth", "1")
            history(order, call.user, step, "1", "提交", call.param("opinion"))
            Reply(null, "提交成功")
        } else {
            val agree = call.need("is_agree", "请选择审核状态")
            val opinion = call.need("opinion", "请输入审核意见")
            history(order, call.user, step, agree, if (agree == "1") "通过" else "驳回", opinion)
            order.addProperty("is_auth", "2")
            if (agree == "1") flow(order).let { order.addProperty("workflow_unique", it[it.indexOf(step) + 1].workflow_unique) }
            Reply(null, "已审核")
        }
    },
    "order/del" to Route(false) { call ->
        orders.remove(order(call))
        Reply(null, "删除成功")
    },
)
