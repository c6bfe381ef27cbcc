/*
 * Message record whose fields are all nullable strings; only unread is var, so it alone can change
 * after creation.
 */
package com.valdazo.longhuangf.model

data class MessageItem(
    val c_t: String?,
    val content: String?,
    val create_time: String?,
    val id: String?,
    val m_id: String?,
    val send_status: String?,
    val sent_t: String?,
    val title: String?,
    var unread: String?,
    val url: String?,
    val yy_time_text: String?
)
