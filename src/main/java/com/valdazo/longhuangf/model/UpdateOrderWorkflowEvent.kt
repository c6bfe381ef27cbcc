package com.valdazo.longhuangf.model

/**
 * 操作工作流程后的一些修改
 * */
data class UpdateOrderWorkflowEvent(
        val orderId: String?,
        val workflow: String?,
        val workflow_unique: String?
)
