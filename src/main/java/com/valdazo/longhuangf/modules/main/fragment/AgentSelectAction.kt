/*
 * Handles a tap on an agent: it stores the choice in the shared superFilterEntity, shows its name
 * on btnSuper, refreshes the fragment and sends a RefreshOverviewFilter event.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.valdazo.longhuangf.model.AgentItemEntity
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

internal class AgentSelectAction(
    private val data: AgentItemEntity,
    private val fragment: MainHomeAgentFragment
) :
    () -> Unit {
    override fun invoke() {
        // Sets type 3. SuperFilterItemBuilder highlights its item only for type 2, so the group
        // item loses its highlight the next time it is built.
        superFilterEntity.super_filter_type = 3
        superFilterEntity.super_filter_name = data.name
        superFilterEntity.super_filter_id = data.id
        fragment.binding.btnSuper.text = superFilterEntity.super_filter_name
        // The filter is written before the refresh and the event are sent.
        fragment.onRefresh()
        sendEvent(RefreshOverviewFilter(null))
    }
}
