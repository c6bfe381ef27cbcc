package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A workflow step: the order's workflow_unique, its name, the tab (group) it counts under, the nodes
 * it shows, and those that the identities in [roles] fill in and submit; a system account audits.
 * [order_type] names the kind of order whose flow the step belongs to; the steps without one are the flow of the rest.
 */
class Step(val workflow_unique: String, val name: String, val group_id: String, val show: List<String>, val write: List<String>, val roles: List<String>, val order_type: String?)

class StepGroup(val group_id: String, val name: String)

/** The text of a field; a missing, null or empty one is null. */
internal fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }
    ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }?.takeIf { it.isNotEmpty() }

/** Whether the call's search text ("username") is in one of the row's fields; no search matches all. */
internal fun Call.found(row: JsonObject, vararg fields: String): Boolean {
    val search = param("username") ?: return true
    return fields.any { row.text(it)?.contains(search) == true }
}

/** Rows [page] of [limit] (1-based, default 10): past the end, an empty list, as the app's paging needs. */
internal fun Call.page(rows: List<Any>): Map<String, Any> {
    val limit = param("limit")?.toIntOrNull() ?: 10
    val from = ((param("page")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * limit
    return mapOf("count" to rows.size, "list" to rows.drop(from).take(limit))
}

/** Whether the row passes the super filter sent with the call: 1 by area, 2 by data group, 3 by agent; 0 or none passes all. */
internal fun Call.superFilter(row: JsonObject): Boolean {
    val id = param("super_fiter_id") ?: return true
    return when (param("super_fiter_type")) {
        "1" -> row.text("area_id")?.startsWith(id.trimEnd('0')) == true
        "2" -> store.dataGroups.any { it.id == id && row.text("agent_id") in it.agent_ids }
        "3" -> row.text("agent_id") == id
        else -> true
    }
}

private fun now(): Long = System.currentTimeMillis()

private fun minutes(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(millis))

/** Whether the signed-in user may see a customer or order of this admin and agent team. */
internal fun Store.sees(user: User, row: JsonObject): Boolean = when (user.identity) {
    "system" -> true
    "agent" -> if (user.master == "1") row.text("agent_id") == user.agent_id else row.text("admin_id") == user.id
    "operation" -> row.text("operation_id") == user.id
    "user" -> row.text("customer_id") == user.customers_info?.text("customer_id")
    else -> false
}

internal fun Store.step(order: JsonObject): Step? = workflow.find { it.workflow_unique == order.text("workflow_unique") }

/** The steps that an order of this kind goes through, in order. */
internal fun Store.flow(order: JsonObject): List<Step> =
    workflow.filter { it.order_type == order.text("order_type") }.ifEmpty { workflow.filter { it.order_type == null } }

/** The order as the lists show it: its customer's name and phone, its step, product and capacity. */
internal fun Store.orderRow(order: JsonObject): JsonObject = order.deepCopy().apply {
    remove("nodes")
    val customer = customers.find { it.text("id") == order.text("customer_id") }
    if (customer != null) {
        addProperty("user_name", customer.text("username"))
        addProperty("user_phone", customer.text("phone"))
    }
    addProperty("admin_name", user(order.text("admin_id"))?.full_name)
    addProperty("product_name", products.find { it.text("id") == order.text("product_id") }?.text("name"))
    addProperty("order_type_text", orderTypes[order.text("order_type")])
    val step = step(order)
    addProperty("workflow_name", step?.name)
    addProperty("group_id", step?.group_id)
    val power = (order.text("component_number")?.toDoubleOrNull() ?: 0.0) * (order.text("component_power")?.toDoubleOrNull() ?: 0.0)
    addProperty("all_power", power.toLong().toString())
    addProperty("c_t", minutes(order.text("create_time")!!.toLong() * 1000))
}

/** The customer with the orders made for it. */
internal fun Store.customerRow(customer: JsonObject): JsonObject = customer.deepCopy().apply {
    addProperty("address_no_desensitized", customer.text("address"))
    addProperty("cus_type_text", mapOf("1" to "户用", "2" to "工商业")[customer.text("cus_type")])
    addProperty("create_time_text", Store.timeText(customer.text("create_time")!!.toLong() * 1000))
    add("order_list", gson.toJsonTree(orders.filter { it.text("customer_id") == customer.text("id") }.map {
        val row = orderRow(it)
        mapOf("id" to row.text("id"), "order_no" to row.text("order_no"), "name" to row.text("workflow_name"),
            "customer_id" to row.text("customer_id"), "c_t" to row.text("c_t"), "create_time" to row.text("create_time"))
    }))
}

private val orderTypes = mapOf("1" to "户用", "2" to "工商业", "3" to "工商业", "4" to "工商业贷款", "5" to "整村汇流", "10" to "自主工商业")

private fun Store.nextId(rows: List<JsonObject>): String = ((rows.mapNotNull { it.text("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()

/** A new order at the workflow's first step, made by the user, numbered by date and id. */
private fun Store.newOrder(call: Call, fields: JsonObject): JsonObject {
    val id = nextId(orders)
    val time = now()
    return fields.deepCopy().apply {
        addProperty("id", id)
        addProperty("order_no", "LH" + SimpleDateFormat("yyyyMMdd").format(Date(time)) + id.padStart(4, '0'))
        addProperty("admin_id", call.user.id)
        if (text("agent_id") == null) addProperty("agent_id", call.user.agent_id)
        addProperty("workflow_unique", flow(this).first().workflow_unique)
        addProperty("create_time", (time / 1000).toString())
        add("nodes", JsonObject())
        orders += this
    }
}

/** The orders the user sees that match the list call's filters, newest first. */
private fun Store.orderList(call: Call): List<JsonObject> {
    val steps = call.params.get("workflow_unique")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
    return orders.filter { sees(call.user, it) && call.superFilter(it) }
        .filter { order -> call.param("order_type")?.let { it == order.text("order_type") } ?: true }
        // The owner's station list sends the owner's account id as customer_id: it stands for their customer.
        .filter { order -> call.param("customer_id")?.let { it == order.text("customer_id") || it == call.user.id && call.user.identity == "user" } ?: true }
        .filter { steps == null || it.text("workflow_unique") in steps }
        .map { orderRow(it) }
        .filter { call.found(it, "user_name", "order_no", "user_phone") }
        .sortedByDescending { it.text("create_time")!!.toLong() }
}

/** The area and those above it, the province first. */
internal fun Store.areaChain(areaId: String?): List<Area> =
    generateSequence(areas.find { it.area_code == areaId }) { a -> areas.find { it.area_code == a.parent } }.toList().reversed()

/** The area's full name, the province first. */
private fun Store.areaText(areaId: String?): String = areaChain(areaId).joinToString("") { it.name }

/** The province, city and district names of the area, as the lists show them. */
internal fun Store.areaNames(areaId: String?): Map<String, String?> = areaChain(areaId).let { area ->
    mapOf("province_name" to area.getOrNull(0)?.name, "city_name" to area.getOrNull(1)?.name, "area_name" to area.getOrNull(2)?.name)
}

private fun Store.customer(id: String?): JsonObject = customers.find { it.text("id") == id } ?: throw Refusal("客户不存在")

private fun JsonObject.putAll(fields: JsonObject, skip: Set<String>) =
    fields.entrySet().filter { it.key !in skip }.forEach { (key, value) -> add(key, value) }

internal fun Store.orderRoutes(): Map<String, Route> = mapOf(
    "customer/index" to Route(false) { call ->
        Reply(call.page(customers.filter { sees(call.user, it) && call.superFilter(it) }
            .filter { it.text("user_type") == call.param("user_type") && it.text("status") == (call.param("status") ?: "1") }
            .filter { call.found(it, "username", "phone") }
            .sortedByDescending { it.text("create_time")!!.toLong() }
            .map { customerRow(it) }))
    },
    "customer/get_info" to Route(false) { call -> Reply(customerRow(customer(call.param("id")))) },
    "customer/add" to Route(false) { call ->
        val phone = call.need("phone", "请输入客户手机号")
        call.need("username", "请输入客户姓名")
        if (customers.any { it.text("phone") == phone }) throw Refusal("该手机号的客户已存在")
        customers += JsonObject().apply {
            putAll(call.params, setOf("id"))
            addProperty("id", nextId(customers))
            addProperty("admin_id", call.user.id)
            addProperty("agent_id", call.user.agent_id)
            addProperty("area_text", areaText(text("area_id")))
            addProperty("create_time", (now() / 1000).toString())
        }
        Reply(null, "添加成功")
    },
    "customer/edit" to Route(false) { call ->
        val customer = customer(call.param("id"))
        val phone = call.need("phone", "请输入客户手机号")
        if (customers.any { it !== customer && it.text("phone") == phone }) throw Refusal("该手机号的客户已存在")
        customer.putAll(call.params, setOf("id", "admin_id", "agent_id", "user_type", "create_time"))
        customer.addProperty("area_text", areaText(customer.text("area_id")))
        Reply(null, "修改成功")
    },
    // Products of the customer's kind offered in its province (a product without areas is offered everywhere).
    "customer/get_product_list" to Route(false) { call ->
        val customer = customer(call.param("id"))
        val province = customer.text("area_id")?.take(2)
        Reply(products.filter { p ->
            p.text("type") == customer.text("cus_type") && p.text("status") == "1" &&
                p.getAsJsonArray("area_id").let { it.isEmpty || it.any { area -> area.asString.take(2) == province } }
        })
    },
    "contract/get_contract_list" to Route(false) { call ->
        val area = call.need("area_id", "请选择电站地址")
        Reply(contracts.filter {
            it.text("product_id") == call.param("product_id") && it.text("year") == call.param("year") &&
                area.startsWith(it.text("area_id")!!.trimEnd('0')) && (it.text("agent_id") ?: call.param("agent_id")) == call.param("agent_id")
        }.map { mapOf("group" to it.text("group"), "name" to it.text("name")) })
    },
    "order/get_optional_power" to Route(false) { Reply(optionalPower) },
    "order/get_config" to Route(false) { Reply(orderConfig) },
    "order/add" to Route(false) { call ->
        val customer = customer(call.need("customer_id", "用户信息丢失"))
        listOf("address" to "请选择电站地址", "product_id" to "请选择产品类型", "component_number" to "请输入组件块数",
            "component_power" to "请选择组件功率", "contract_life" to "请选择合同年限", "order_type" to "请选择电站类型")
            .forEach { (key, msg) -> call.need(key, msg) }
        newOrder(call, call.params.deepCopy().apply { if (text("agent_id") == null) addProperty("agent_id", customer.text("agent_id")) })
        Reply(null, "电站创建成功")
    },
    "order/index" to Route(false) { call -> Reply(call.page(orderList(call))) },
    "partners/index" to Route(false) { call -> Reply(call.page(partners.sortedByDescending { it.text("id")!!.toInt() })) },
    // The industrial flow's steps, by name and code.
    "industry/industry_node" to Route(false) { Reply(workflow.filter { it.order_type == "10" }.map { mapOf("name" to it.name, "unique_name" to it.workflow_unique) }) },
    // A self-operated industrial project: an order of type 10 that its maker manages (is_m).
    "industry/add" to Route(false) { call ->
        call.need("company_name", "请输入项目名称")
        call.need("address", "请选择项目地址")
        // The project's form is its node 60 (项目基本信息), which has the same fields.
        newOrder(call, call.params.deepCopy().apply {
            addProperty("user_name", text("company_name"))
            addProperty("is_m", "1")
        }).getAsJsonObject("nodes").add("node_60", call.params.deepCopy())
        Reply(null, "创建成功")
    },
    // An engineering cost: a row of the order's node 69.
    "industry/set_industry_management" to Route(false) { call ->
        val order = orders.find { it.text("id") == call.param("order_id") } ?: throw Refusal("订单不存在")
        if (order.text("is_m") != "1") throw Refusal("该项目不可管理")
        call.need("fee_type", "请选择工程费用类型")
        call.need("fee_money", "请输入工程费用金额")
        val rows = order.getAsJsonObject("nodes").let { it.getAsJsonArray("node_69") ?: JsonArray().also { a -> it.add("node_69", a) } }
        rows.add(call.params.deepCopy().apply {
            addProperty("admin_name", call.user.full_name)
            addProperty("full_name", call.user.full_name) // node 69's 提交人
            addProperty("create_time", Store.timeText(now()))
        })
        Reply(null, "提交成功")
    },
    // The stations the operation user looks after, with their maintenance orders counted by status.
    "manage/manage_list" to Route(false) { call ->
        Reply(call.page(orders.filter { it.text("operation_id") == call.user.id }.map { orderRow(it) }
            .filter { call.found(it, "user_name", "order_no", "user_phone") }
            .map { row ->
                fun count(status: String) = maintains.count { it.text("order_id") == row.text("id") && it.text("status") == status }.toString()
                mapOf("order_id" to row.text("id"), "order_no" to row.text("order_no"), "user_name" to row.text("user_name"),
                    "user_phone" to row.text("user_phone"), "address" to row.text("address"),
                    "all_power" to row.text("all_power"), "component_number" to row.text("component_number"),
                    "component_power" to row.text("component_power"), "sn_code" to row.text("sn_code"), "error_num" to alarms(row).size.toString(),
                    "dispatch" to count("2"), "unsettled" to count("3"), "complete" to count("4"),
                    "freeze_type" to row.text("freeze_type"), "operation_id" to row.text("operation_id"),
                    "operation_name" to user(row.text("operation_id"))?.full_name,
                    "order_type" to row.text("order_type"), "order_type_text" to row.text("order_type_text")) + areaNames(row.text("area_id"))
            }))
    },
    // The areas under a code ("0": the provinces), with the status the picker reads.
    "cnarea/get_info" to Route(false) { call ->
        val parent = call.need("area_code", "缺少区域编码")
        Reply(mapOf("status" to "1", "data" to areas.filter { it.parent == parent }
            .map { mapOf("id" to it.area_code, "area_code" to it.area_code, "name" to it.name, "lat" to it.lat, "lng" to it.lng) }))
    },
)

class Area(val area_code: String, val parent: String, val name: String, val lat: String, val lng: String)
