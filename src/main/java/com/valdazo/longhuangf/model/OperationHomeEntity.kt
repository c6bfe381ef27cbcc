/*
 * Holds order and inspection tallies, each as a nullable string rather than a number, so callers
 * must parse them before doing arithmetic.
 */
package com.valdazo.longhuangf.model

data class OperationHomeEntity(val accept_order_count: String?, //接单总数
                               val inspection_complete_count: String?, //完成巡检
                               val inspection_count: String?, //需巡检
                               val inspection_handle_count: String?, //处理问题
                               val inspection_order_count: String?, //巡检工单
                               val inspection_wait_count: String?, //待巡检
                               val maintain_order_count: String?) //维护工票
