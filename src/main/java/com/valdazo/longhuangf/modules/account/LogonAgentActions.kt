/*
 * Steps for choosing an agent team at logon: show a loading message, and fetch the team list from
 * IndexAPI's service as a ResponseData.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.SelfAgentEntity

/** 登录-选择代理商团队 */
internal suspend fun LogonActivity.showAgentLoading() {
    showLoading("获取代理商团队列表")
}

internal suspend fun fetchSelfAgents(): ResponseData<List<SelfAgentEntity>> {
    return IndexAPI.service.getSelfAgentList()
}
