package backend

import com.google.gson.JsonObject

internal fun Store.partnerRoutes(): Map<String, Route> = mapOf(
    // A new partner, or with an id a change of one; the list shows it with its creation time.
    "partners/add" to Route(false) { call ->
        listOf("partner_title" to "请输入合作方名称", "name" to "请输入联系人名称", "phone" to "请输入联系人电话",
            "type" to "请选择合作类型", "strength" to "请输入合作方实力", "relationship" to "请输入和供电局关系")
            .forEach { (key, msg) -> call.need(key, msg) }
        if (call.param("type") !in listOf("1", "2", "3", "4")) throw Refusal("请选择合作类型")
        val old = call.param("id")?.let { id -> partners.find { it.text("id") == id } ?: throw Refusal("合作方不存在") }
        val partner = old ?: JsonObject().apply {
            addProperty("id", ((partners.mapNotNull { it.text("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString())
            addProperty("admin_id", call.user.id)
            addProperty("create_time_text", Store.timeText(System.currentTimeMillis()))
            partners += this
        }
        call.params.entrySet().filter { it.key !in setOf("id", "admin_id", "create_time_text") }.forEach { (key, value) -> partner.add(key, value) }
        Reply(null, if (old == null) "创建成功" else "修改成功")
    },
)
