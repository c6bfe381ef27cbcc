package com.valdazo.longhuangf.model

/**
 * 《删除某一条订单的事件通知》
 */
data class DeleteOrderEvent(
    val orderId: String?,
)
