/*
 * Holds the maintenance-side home screen summary as one immutable data class whose nine top-level
 * sections are each nullable, so a missing section is null. Each section is a nested data class
 * with non-null fields, so only the outer references need null checks; Freeze.component_all is the
 * only nullable inner field.
 */
package com.valdazo.longhuangf.model

/**
 * 运维端首页
 */
data class MaintainHomeEntity(
    val detail: Detail?, // 告警详情
    val error: Error?, // 告警
    val freeze: Freeze?, // 资产冻结
    val handle: Handle?, // 运维
    val inspection: Inspection?, // 巡检
    val manage: List<Manage>?, // 管辖电站
    val power: Power?,
    val power_count: PowerCount?,
    val status: Status?
) {
    data class Detail(
        val all_count: Int, // 全部告警
        val line_count: Int, // 集团线上告警
        val wait_count: Int, // 待计划的告警设备
        val warning_count: Int // 待处理告警设备
    )

    data class Error(
        val today_count: Int, // 今日新增异常
        val today_repair: Int, // 今日处理工单
        val total_count: Int, // 异常告警
        val total_normal: Int //  总是设备
    )

    data class Freeze(
        val count: Int, // 总个数
        val freeze: Int, // 冻结台数
        val over: Int, // 已停产台数
        val component_all: String?
    )

    data class Handle(
        val accept_count: Int, // 待受理
        val inspection_count: Int, // 巡检完成
        val maintain_count: Int, // 创建找好
        val task_count: Int // 总工单数
    )

    /**
     * pass_rate is an Int, so the rate carries no fractional part.
     */
    data class Inspection(
        val end: Int, // 巡检完成
        val fail: Int, // 异常工单
        val ing: Int, // 进行中的巡检
        val pass_rate: Int, // 合格率
        val success: Int, // 执行完成
        val wait: Int // 待执行的巡日程
    )

    /**
     * One entry per station in the manage list. parent_code is a Long while area_id is an Int.
     */
    data class Manage(
        val all_power: String,
        val area_id: Int,
        val c_t: String,
        val count: Int,
        val level: Int,
        val name: String,
        val p_name: String,
        val parent_code: Long
    )

    /**
     * Power and PowerCount keep their totals as Double, but their CO2 figures differ in type:
     * totle_co2 is a String, day_co2 an Int.
     */
    data class Power(
        val near_year: List<NearYear>,
        val totle: Double,
        val totle_co2: String
    )

    data class PowerCount(
        val day: Double,
        val day_co2: Int,
        val near_day: List<NearDay>
    )

    data class Status(
        val complete: Int, // 完成数
        val dispatch: Int, // 未派单
        val unsettled: Int // 维修中
    )

    /**
     * NearYear and NearDay share one shape, a name label with a Double power, yet are separate
     * types, so a list of one cannot stand in for the other.
     */
    data class NearYear(
        val name: String,
        val power: Double
    )
    data class NearDay(
        val name: String,
        val power: Double
    )
}
