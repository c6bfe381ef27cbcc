/*
 * Configures the agent-list request: which API call it makes, plus the hooks run at start, on
 * success, on failure and at the end.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.model.AgentItemEntity

internal class AgentFilterRequestBlock(private val fragment: MainHomeAgentFragment) :
    (RetrofitCoroutinesDsl<ResponseData<List<AgentItemEntity>>, List<AgentItemEntity>>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<List<AgentItemEntity>>, List<AgentItemEntity>>) {
        request.api(AgentListRequest())
        // The loading indicator is shown here and hidden by the onEnd hook, not by the success or
        // failure handlers.
        request.onStart(ShowAgentLoadingAction(fragment))
        // Receives the List<AgentItemEntity> unwrapped from ResponseData, as the second type
        // parameter declares.
        request.onSuccess(AgentMenuShower(fragment))
        request.onFailed(AgentErrorHandler())
        request.onEnd(AgentLoadingHider(fragment))
    }
}
