/*
 * Builds the "选择筛选方式" section of a popup menu for MainHomeIndustryFragment. Three options come
 * from separate item classes. The fourth, the agent option, requests the agent list through the
 * fragment and then opens a second popup anchored to btnSuper. Picking an agent writes the choice
 * into the shared superFilterEntity, relabels the button, refreshes the fragment and sends a
 * RefreshOverviewFilter event.
 */
package com.valdazo.longhuangf.modules.main.fragment

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.AgentItemEntity
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

internal class FilterSectionAction(private val fragment: MainHomeIndustryFragment) :
    (MaterialPopupMenuBuilder.SectionHolder) -> Unit {
    override fun invoke(sectionHolder: MaterialPopupMenuBuilder.SectionHolder) {
        sectionHolder.setTitle("选择筛选方式")
        sectionHolder.item(FilterAllItem(fragment))

        sectionHolder.item(FilterAreaItem(fragment))

        sectionHolder.item(FilterGroupItem(fragment))

        sectionHolder.item {
            setLabel("代理商")
            // Type 3 is the agent filter, so this item is tinted with the primary color while an
            // agent filter is active.
            if (superFilterEntity.super_filter_type == 3)
                setLabelColor(fragment.attrColor(R.attr.colorPrimary))
            setCallback {
                fragment.lifecycleScope.launchRequest<ResponseData<List<AgentItemEntity>>, List<AgentItemEntity>> {
                    api { fragment.agentListSuper() }
                    onStart { fragment.showAgentLoading() }
                    onSuccess {
                        // A null or empty list throws an EMPTY HttpException instead of opening a
                        // menu with no entries.
                        if (it.isNullOrEmpty()) {
                            throw HttpException(HttpException.Type.EMPTY)
                        }
                        popupMenu {
                            // The agent menu takes the button's width and overlaps it, so it opens
                            // directly over btnSuper.
                            fixedWidth = fragment.binding.btnSuper.width
                            overlapAnchor = true
                            section {
                                title = "选择代理商"
                                it.forEach { entity ->
                                    item {
                                        label = entity.name
                                        setCallback {
                                            // All three fields are set before onRefresh runs, so
                                            // the refresh and the overview event see the new agent
                                            // rather than the previous filter.
                                            superFilterEntity.super_filter_type = 3
                                            superFilterEntity.super_filter_name = entity.name
                                            superFilterEntity.super_filter_id = entity.id
                                            fragment.binding.btnSuper.text =
                                                superFilterEntity.super_filter_name
                                            fragment.onRefresh()
                                            sendEvent(RefreshOverviewFilter(null))
                                        }
                                    }
                                }
                            }
                        }.show(fragment.requireContext(), fragment.binding.btnSuper)
                    }
                    onFailed { showToast(it.message) }
                    // This closes the loading state opened by showAgentLoading in onStart.
                    onEnd { fragment.hideLoading() }
                }
            }
        }
    }

}
