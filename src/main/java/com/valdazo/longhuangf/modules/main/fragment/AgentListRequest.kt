/*
 * Fetches the agent list from the agent service as a suspend function that returns the response
 * wrapper.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.AgentAPI
import com.valdazo.longhuangf.model.AgentItemEntity

/**
 * 代理商列表
 */
internal class AgentListRequest :
    suspend () -> ResponseData<List<AgentItemEntity>> {
    override suspend fun invoke(): ResponseData<List<AgentItemEntity>> {
        // The ResponseData is returned as is; nothing here unwraps it or checks for errors.
        return AgentAPI.service.getAgentListSuper()
    }
}
