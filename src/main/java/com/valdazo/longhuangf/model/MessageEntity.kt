/*
 * Pairs an optional count with an optional list of message items.
 */
package com.valdazo.longhuangf.model

data class MessageEntity(
    val count: Int?,
    val list: List<MessageItem>?
)
