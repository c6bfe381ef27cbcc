package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.StatisticAPI
import com.valdazo.longhuangf.model.AppHomepageEntity

internal class HomepageRequest : suspend () -> ResponseData<AppHomepageEntity> {
    override suspend fun invoke(): ResponseData<AppHomepageEntity> {
        // Same query shape as HomeStatRequest: filter type 0, no filter id, order_type "10".
        return StatisticAPI.service.appHomepage(0, null, "10")
    }
}
