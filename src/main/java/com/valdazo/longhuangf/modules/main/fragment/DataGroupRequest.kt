/*
 * Loads the data groups and lets the user pick one from a popup menu anchored to the fragment's
 * btnSuper button. The api, onStart, onSuccess, onFailed and onEnd hooks are all set on the
 * supplied request DSL, and a loading indicator is shown at start and hidden at end. Picking a
 * group writes it into the shared superFilterEntity and updates the button label. It then
 * refreshes the fragment and posts a RefreshOverviewFilter event.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.AgentAPI
import com.valdazo.longhuangf.model.DataGroupEntity
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.superFilterEntity

class DataGroupRequest(private val fragment: MainHomeAgentFragment) :
    (RetrofitCoroutinesDsl<ResponseData<List<DataGroupEntity>>, List<DataGroupEntity>>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<List<DataGroupEntity>>, List<DataGroupEntity>>) {
        launchRequest.api {
            AgentAPI.service.getDataGroup()
        }
        launchRequest.onStart {
            fragment.showLoading("获取数据分组")
        }
        launchRequest.onSuccess {
            // A null list is thrown as an EMPTY HttpException instead of opening an empty menu.
            it ?: throw HttpException(HttpException.Type.EMPTY)
            popupMenu {
                // The menu takes the anchor button's width so that it lines up under btnSuper.
                setFixedWidth(fragment.binding.btnSuper.width)
                setOverlapAnchor(true)
                section {
                    setTitle("选择数据分组")
                    it.forEach { data ->
                        item {
                            setLabel(data.name)
                            setCallback {
                                // Type 2 marks a data-group filter, while SuperFilterTypeItem
                                // treats type 1 as the region filter.
                                superFilterEntity.super_filter_type = 2
                                superFilterEntity.super_filter_name = data.name
                                superFilterEntity.super_filter_id = data.id
                                fragment.binding.btnSuper.text = superFilterEntity.super_filter_name
                                // The refresh and the event come after the entity is updated, so
                                // both see the newly chosen group.
                                fragment.onRefresh()
                                sendEvent(RefreshOverviewFilter(null))
                            }
                        }
                    }
                }
            }.show(fragment.requireContext(), fragment.binding.btnSuper)
        }
        launchRequest.onFailed {
            showToast(it.message)
        }
        launchRequest.onEnd {
            fragment.hideLoading()
        }
    }

}
