/*
 * Takes the fetched agent list and opens the agent picker popup, anchored on the fragment's
 * btnSuper button.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.AgentItemEntity

internal class AgentMenuShower(private val fragment: MainHomeAgentFragment) :
    suspend (List<AgentItemEntity>?) -> Unit {
    override suspend fun invoke(list: List<AgentItemEntity>?) {
        // A null or empty list throws HttpException with type EMPTY, so an empty menu is never
        // shown.
        if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
        popupMenu(AgentPopupMenuBuilder(fragment, list)).show(
            fragment.requireContext(),
            fragment.binding.btnSuper
        )
    }
}
