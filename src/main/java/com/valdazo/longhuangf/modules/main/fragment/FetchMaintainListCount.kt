package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.api.MaintainAPI

/**
 * 获取运维订单数量
 */
internal suspend fun MainHomeAgentFragment.fetchMaintainListCount() =
    MaintainAPI.service.maintainListCount()
