/*
 * Suspends while the agent service fetches the data group list, returning its response wrapper
 * unchanged.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.AgentAPI
import com.valdazo.longhuangf.model.DataGroupEntity

internal suspend fun fetchDataGroups(): ResponseData<List<DataGroupEntity>> {
    return AgentAPI.service.getDataGroup()
}
