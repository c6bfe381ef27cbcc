package com.valdazo.longhuangf.model

//订单列表
data class OrderIndexEntity(
    val count: Int?,
    val list: List<OrderIndexItem>?
)
