package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar

/** A schedule's status: 1 to do, 2 done. */
private val programmeStatuses = mapOf("1" to "待完成", "2" to "已完成")

private fun day(text: String?): Calendar? = text?.let { t ->
    listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
        runCatching { SimpleDateFormat(pattern).apply { isLenient = false }.parse(t) }.getOrNull()
    }
}?.let { date -> Calendar.getInstance().apply { time = date } }

/** The schedule as the lists show it: its customer, salesman and maker by name, its status and whether the customer has an order. */
private fun Store.programmeRow(item: JsonObject): JsonObject = item.deepCopy().apply {
    val customer = customers.find { it.text("id") == item.text("customers_id") }
    addProperty("username", customer?.text("username"))
    addProperty("user_type", customer?.text("user_type"))
    addProperty("cus_type", customer?.text("cus_type"))
    addProperty("full_name", user(item.text("admin_id"))?.full_name)
    addProperty("create_admin_name", user(item.text("create_admin_id"))?.full_name)
    addProperty("status_text", programmeStatuses[item.text("status")])
    addProperty("is_order", if (orders.any { it.text("customer_id") == item.text("customers_id") }) "1" else "0")
    addProperty("start_time_text", item.text("start_time"))
    addProperty("end_time_text", item.text("end_time"))
}

internal fun Store.programmeRoutes(): Map<String, Route> = mapOf(
    // The customers the user may schedule a visit with, and the salesmen of the user's team.
    "programme/get_user" to Route(false) { call ->
        Reply(mapOf(
            "user" to customers.filter { sees(call.user, it) }.map { mapOf("id" to it.text("id"), "username" to it.text("username"), "phone" to it.text("phone")) },
            "agent" to users.filter { it.identity == "agent" && it.agent_id == call.user.agent_id }.map { mapOf("id" to it.id, "full_name" to it.full_name) },
        ))
    },
    // A new schedule, or with an id a change of one (status 2 completes it). A customer typed in by
    // name and phone is the known customer of that phone or else a new intention customer.
    "programme/add" to Route(false) { call ->
        val old = call.param("id")?.let { id -> programmes.find { it.text("id") == id } ?: throw Refusal("日程不存在") }
        val customerId = call.param("customers_id") ?: run {
            val username = call.need("username", "请输入客户姓名")
            val phone = call.need("phone", "请输入客户手机号")
            customers.find { it.text("phone") == phone }?.text("id") ?: JsonObject().apply {
                addProperty("id", ((customers.mapNotNull { it.text("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString())
                addProperty("username", username)
                addProperty("phone", phone)
                addProperty("admin_id", call.user.id)
                addProperty("agent_id", call.user.agent_id)
                addProperty("cus_type", "1")
                addProperty("user_type", "1")
                addProperty("status", "1")
                addProperty("create_time", (System.currentTimeMillis() / 1000).toString())
                customers += this
            }.text("id")
        }
        if (customers.none { it.text("id") == customerId }) throw Refusal("客户不存在")
        val admin = call.need("admin_id", "请选择业务员")
        val start = call.need("start_time", "请选择开始时间")
        val end = call.need("end_time", "请选择结束时间")
        if (day(start) == null || day(end) == null) throw Refusal("时间格式错误")
        if (day(end)!!.before(day(start))) throw Refusal("结束时间不能早于开始时间")
        val remarks = call.need("remarks", "请输入备注")
        val now = Store.timeText(System.currentTimeMillis())
        val item = old ?: JsonObject().apply {
            addProperty("id", ((programmes.mapNotNull { it.text("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString())
            addProperty("agent_id", call.user.agent_id)
            addProperty("create_admin_id", call.user.id)
            addProperty("status", "1")
            addProperty("create_time", now)
            programmes += this
        }
        item.addProperty("customers_id", customerId)
        item.addProperty("admin_id", admin)
        item.addProperty("start_time", start)
        item.addProperty("end_time", end)
        item.addProperty("remarks", remarks)
        call.param("status")?.let { item.addProperty("status", it) }
        item.addProperty("update_time", now)
        Reply(null, if (old == null) "日程创建成功" else "日程已修改")
    },
    // The schedules the user sees: with type 1 those of the month date (YYYY-M) grouped by the days
    // they span, else a flat list; each filter sent narrows them.
    "programme/index" to Route(false) { call ->
        val items = programmes.filter { sees(call.user, it) }
            .filter { item -> listOf("admin_id", "customers_id", "status").all { key -> call.param(key)?.let { it == item.text(key) } ?: true } }
            .sortedBy { day(it.text("start_time"))!!.timeInMillis }
            .map { programmeRow(it) }
        if (call.param("type") != "1") return@Route Reply(items)
        val (year, month) = call.need("date", "请选择月份").split("-").map { it.toInt() }
        val first = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        val weeks = listOf("日", "一", "二", "三", "四", "五", "六")
        Reply((1..first.getActualMaximum(Calendar.DAY_OF_MONTH)).map { d ->
            val date = (first.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, d) }
            mapOf("date" to SimpleDateFormat("yyyy-MM-dd").format(date.time), "year" to "$year", "month" to "$month", "day" to "$d",
                "week" to weeks[date.get(Calendar.DAY_OF_WEEK) - 1],
                "data" to items.filter { !date.before(day(it.text("start_time"))!!.startOfDay()) && !date.after(day(it.text("end_time"))!!.startOfDay()) })
        })
    },
)

private fun Calendar.startOfDay(): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}
