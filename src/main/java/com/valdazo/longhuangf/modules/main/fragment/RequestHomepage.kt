package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.api.StatisticAPI

/**
 * 首页数据请求
 */
internal suspend fun requestHomepage() = StatisticAPI.service.appHomepage()
