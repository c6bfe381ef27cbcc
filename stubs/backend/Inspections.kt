package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * An inspection's or spot check's status: 1 waits, 2 has its checklist examined and waits for the clock-in,
 * 3 and 4 are clocked in with some item failed or all passed.
 */
private val inspectionStatuses = mapOf("1" to "待巡检", "2" to "巡检中", "3" to "不合格", "4" to "合格")
private val taskStatuses = mapOf("1" to "待抽检", "2" to "抽检中", "3" to "不合格", "4" to "合格")

private fun now(): Long = System.currentTimeMillis()

private fun Store.order(id: String?): JsonObject = orders.find { it.text("id") == id } ?: throw Refusal("订单不存在")

/** The ids of the checklist's items (the leaves of its tree). */
private fun Store.checklistItems(): Set<String> = inspectionProject.flatMap { part ->
    part.getAsJsonArray("children")?.flatMap { group -> group.asJsonObject.getAsJsonArray("children")?.map { it.asJsonObject.text("id")!! } ?: emptyList() }
        ?: emptyList()
}.toSet()

/** The inspection as the lists show it: its station (customer, place, size, operator), inspector and times. */
private fun Store.inspectionRow(inspection: JsonObject): JsonObject {
    val order = orderRow(order(inspection.text("order_id")))
    return inspection.deepCopy().apply {
        listOf("user_name", "user_phone", "address", "component_number", "component_power", "operation_id", "order_type",
            "order_type_text", "pw_latitude", "pw_longitude", "order_no").forEach { addProperty(it, order.text(it)) }
        areaNames(order.text("area_id")).forEach { (key, value) -> addProperty(key, value) }
        addProperty("full_name", user(inspection.text("admin_id"))?.full_name)
        addProperty("operation_name", user(order.text("operation_id"))?.full_name)
        addProperty("status_text", inspectionStatuses[inspection.text("status")])
        addProperty("create_time_text", Store.timeText(inspection.text("create_time")!!.toLong() * 1000))
        addProperty("dispatching_time_text", Store.timeText(inspection.text("dispatching_time")!!.toLong() * 1000))
        addProperty("inverter_sn_code", order.text("sn_code"))
    }
}

/** The spot check of a station as the lists show it. */
private fun Store.taskOrderRow(taskOrder: JsonObject): JsonObject {
    val order = orderRow(order(taskOrder.text("order_id")))
    val operator = user(order.text("operation_id"))
    return taskOrder.deepCopy().apply {
        listOf("order_no", "address", "component_number", "component_power", "operation_id", "pw_latitude", "pw_longitude")
            .forEach { addProperty(it, order.text(it)) }
        areaNames(order.text("area_id")).forEach { (key, value) -> addProperty(key, value) }
        addProperty("username", order.text("user_name"))
        addProperty("full_name", user(taskOrder.text("admin_id"))?.full_name)
        addProperty("agent_name", agents.find { it.id == order.text("agent_id") }?.name)
        addProperty("cooperate_name", agents.find { it.id == operator?.agent_id }?.name)
        addProperty("operation_name", operator?.full_name)
        addProperty("operation_full_name", operator?.full_name)
        addProperty("status_text", taskStatuses[taskOrder.text("status")])
    }
}

/** The task with its counts taken from its orders: all, checked, passed and failed. */
private fun Store.taskRow(task: JsonObject): JsonObject = task.deepCopy().apply {
    val mine = taskOrders.filter { it.text("task_id") == task.text("id") }
    addProperty("full_name", user(task.text("admin_id"))?.full_name)
    addProperty("operation_name", user(task.text("operation_id"))?.full_name)
    addProperty("should_num", mine.size.toString())
    addProperty("already_num", mine.count { it.text("status") == "3" || it.text("status") == "4" }.toString())
    addProperty("success_num", mine.count { it.text("status") == "4" }.toString())
    addProperty("error_num", mine.count { it.text("status") == "3" }.toString())
    addProperty("create_time", Store.timeText(task.text("create_time")!!.toLong() * 1000))
}

/**
 * The checklist's result for the record (inspection or spot check) named by the call's [key]: the failed items,
 * the description and photos become its work record (replacing an earlier one), and the record waits for its clock-in.
 */
private fun Store.examine(call: Call, key: String, record: JsonObject?, works: MutableList<JsonObject>, statuses: Map<String, String>): Reply {
    record ?: throw Refusal("巡检单不存在")
    if (record.text("admin_id") != call.user.id) throw Refusal("该电站不由你巡检")
    if (record.text("status") != "1" && record.text("status") != "2") throw Refusal("该电站已巡检")
    val opinion = call.need("opinion", "请输入问题描述")
    val project = call.params.get("project")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    val items = checklistItems()
    if (project.any { it.asString !in items }) throw Refusal("巡检项目不存在")
    works.removeIf { it.text(key) == record.text("id") }
    works.add(0, JsonObject().apply {
        addProperty("id", ((works.mapNotNull { it.text("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString())
        addProperty(key, record.text("id"))
        addProperty("order_id", record.text("order_id"))
        addProperty("admin_id", call.user.id)
        addProperty("full_name", call.user.full_name)
        addProperty("opinion", opinion)
        add("project", project)
        add("img", call.params.get("img")?.takeIf { it.isJsonArray } ?: JsonArray())
        add("img_type", call.params.get("img_type")?.takeIf { it.isJsonArray } ?: JsonArray())
        addProperty("create_time", (now() / 1000).toString())
        addProperty("create_time_text", Store.timeText(now()))
    })
    record.addProperty("status", "2")
    works.first().addProperty("status", "2")
    works.first().addProperty("status_text", statuses["2"])
    return Reply(null, "提交成功")
}

/** The clock-in of an examined record: its photos and position; it then counts as failed or passed by its work record. */
private fun Store.clockIn(call: Call, key: String, record: JsonObject?, works: List<JsonObject>, statuses: Map<String, String>): Reply {
    record ?: throw Refusal("巡检单不存在")
    if (record.text("admin_id") != call.user.id) throw Refusal("该电站不由你巡检")
    val work = works.find { it.text(key) == record.text("id") }
    if (record.text("status") != "2" || work == null) throw Refusal("请先提交巡检结果")
    val img = call.params.get("img")?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 } ?: throw Refusal("请上传打卡照片")
    val latitude = call.need("latitude", "定位失败")
    val longitude = call.need("longitude", "定位失败")
    val status = if (work.getAsJsonArray("project").isEmpty) "4" else "3"
    record.add("clock_img", img)
    record.addProperty("clock_latitude", latitude)
    record.addProperty("clock_longitude", longitude)
    record.addProperty("clock_time", Store.timeText(now()))
    record.addProperty("status", status)
    work.addProperty("status", status)
    work.addProperty("status_text", statuses[status])
    return Reply(null, "打卡成功")
}

internal fun Store.inspectionRoutes(): Map<String, Route> = mapOf(
    "inspection/get_project" to Route(false) { Reply(inspectionProject) },
    "inspection_task/get_project" to Route(false) { Reply(inspectionProject) },
    // The inspections given to the user (a system account sees all), by status (0: all), inspector, customer or order.
    "inspection/index" to Route(false) { call ->
        Reply(call.page(inspections.filter { call.user.identity == "system" || it.text("admin_id") == call.user.id }
            .filter { row -> call.param("status")?.takeIf { it != "0" }?.let { it == row.text("status") } ?: true }
            .filter { row -> call.param("admin_id")?.let { it == row.text("admin_id") } ?: true }
            .filter { row -> call.param("order_id")?.let { it == row.text("order_id") } ?: true }
            .map { inspectionRow(it) }
            .filter { call.found(it, "user_name", "user_phone", "order_no") }
            .sortedByDescending { it.text("dispatching_time")!!.toLong() }))
    },
    "inspection/get_info" to Route(false) { call ->
        Reply(inspectionRow(inspections.find { it.text("id") == call.param("inspection_id") } ?: throw Refusal("巡检单不存在")))
    },
    "inspection/get_work_list" to Route(false) { call -> Reply(inspectionWorks.filter { it.text("inspection_id") == call.param("inspection_id") }) },
    "inspection/examine" to Route(false) { call ->
        examine(call, "inspection_id", inspections.find { it.text("id") == call.param("inspection_id") }, inspectionWorks, inspectionStatuses)
    },
    "inspection/save_clock_img" to Route(false) { call ->
        clockIn(call, "inspection_id", inspections.find { it.text("id") == call.param("inspection_id") }, inspectionWorks, inspectionStatuses)
    },
    // The spot-check tasks the user takes part in (a system account sees all), by creation date and operator.
    "inspection_task/index" to Route(false) { call ->
        Reply(call.page(inspectionTasks.filter { task ->
            call.user.identity == "system" || task.text("operation_id") == call.user.id ||
                taskOrders.any { it.text("task_id") == task.text("id") && it.text("admin_id") == call.user.id }
        }.filter { task -> call.param("operation_id")?.let { it == task.text("operation_id") } ?: true }
            .map { taskRow(it) }
            .filter { task -> call.param("create_time")?.let { task.text("create_time")!!.startsWith(it) } ?: true }
            .sortedByDescending { it.text("id")!!.toInt() }))
    },
    // A task's stations to check, or those of a checker, by status.
    "inspection_task/get_order_list" to Route(false) { call ->
        Reply(call.page(taskOrders.filter { call.user.identity == "system" || it.text("admin_id") == call.user.id }
            .filter { row -> call.param("task_id")?.let { it == row.text("task_id") } ?: true }
            .filter { row -> call.param("status")?.let { it == row.text("status") } ?: true }
            .filter { row -> call.param("operation_admin_id")?.let { it == row.text("admin_id") } ?: true }
            .sortedBy { it.text("id")!!.toInt() }
            .map { taskOrderRow(it) }))
    },
    "inspection_task/get_info" to Route(false) { call ->
        Reply(taskOrderRow(taskOrders.find { it.text("id") == call.param("inspection_task_order_list_id") } ?: throw Refusal("抽检单不存在")))
    },
    "inspection_task/get_work_list" to Route(false) { call ->
        Reply(taskWorks.filter { it.text("inspection_task_order_list_id") == call.param("inspection_task_order_list_id") })
    },
    "inspection_task/examine" to Route(false) { call ->
        examine(call, "inspection_task_order_list_id", taskOrders.find { it.text("id") == call.param("inspection_task_order_list_id") }, taskWorks, taskStatuses)
    },
    "inspection_task/save_clock_img" to Route(false) { call ->
        clockIn(call, "inspection_task_order_list_id", taskOrders.find { it.text("id") == call.param("inspection_task_order_list_id") }, taskWorks, taskStatuses)
    },
)
