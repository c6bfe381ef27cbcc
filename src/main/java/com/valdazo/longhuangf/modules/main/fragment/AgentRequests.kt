/*
 * Extension helpers on MainHomeIndustryFragment: one suspends on AgentAPI's getAgentListSuper
 * call, the other shows a labeled loading indicator.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.ext.showLoading
import com.valdazo.longhuangf.api.AgentAPI

suspend fun MainHomeIndustryFragment.agentListSuper() = AgentAPI.service.getAgentListSuper()
fun MainHomeIndustryFragment.showAgentLoading() {
    showLoading("获取代理商")
}
