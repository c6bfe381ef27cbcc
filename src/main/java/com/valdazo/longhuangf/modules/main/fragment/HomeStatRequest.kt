package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.model.HomeStatAllEntity

internal class HomeStatRequest : suspend () -> ResponseData<HomeStatAllEntity> {
    override suspend fun invoke(): ResponseData<HomeStatAllEntity> {
        // Filter type 0 with no filter id and order_type "10", the same arguments as the industry
        // timeline's getGroupCount.
        return SnInfoAPI.service.getHomeStat(0, null, "10")
    }
}
