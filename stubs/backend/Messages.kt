package backend

/** The user's messages, newest first, with their read state ("1" unread, "2" read). */
private fun Store.messagesOf(user: User) = messages.filter { it.text("user_id") == user.id }.sortedByDescending { it.text("create_time")!!.toLong() }

internal fun Store.messageRoutes(): Map<String, Route> = mapOf(
    "message/get_message_list" to Route(false) { call ->
        val rows = messagesOf(call.user).filter { message -> call.param("unread")?.let { it == message.text("unread") } ?: true }
            .map { message -> message.deepCopy().apply {
                val time = text("create_time")!!.toLong() * 1000
                addProperty("c_t", Store.timeText(time))
                addProperty("yy_time_text", Store.timeText(time).substring(0, 16))
            } }
        Reply(mapOf("count" to messagesOf(call.user).count { it.text("unread") == "1" }, "list" to rows))
    },
    // One message of the user's marked read (field unread, val 2).
    "message/update_msg_status" to Route(false) { call ->
        val message = messagesOf(call.user).find { it.text("id") == call.param("id") && it.text("m_id") == call.param("m_id") }
            ?: throw Refusal("消息不存在")
        if (call.param("field") != "unread") throw Refusal("不可修改的字段")
        message.addProperty("unread", call.need("val", "缺少状态"))
        Reply(null, "修改成功")
    },
    "message/clear_all_meg" to Route(false) { call ->
        messagesOf(call.user).forEach { it.addProperty("unread", "2") }
        Reply(null, "已设置全部消息为已读")
    },
)
