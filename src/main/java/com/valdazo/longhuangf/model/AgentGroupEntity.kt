/*
 * Groups agent lists, per-agent counts and dated exchange counts; every list and field may be
 * null.
 */
package com.valdazo.longhuangf.model

data class AgentGroupEntity(
    val agent_list: List<AgentList>?,
    val agent_num: List<AgentNum>?,
    val maintain_num: List<AgentNum>?,
    val exchange: List<ExchangeEntity>?
) {
    data class AgentList(
        val id: String?,
        val name: String?
    )

    /**
     * Row type reused by both agent_num and maintain_num.
     */
    data class AgentNum(
        val agent_id: String?,
        val name: String?,
        val number: String?
    )

    data class ExchangeEntity(
        val date: String?,
        val num: String?
    )
}
