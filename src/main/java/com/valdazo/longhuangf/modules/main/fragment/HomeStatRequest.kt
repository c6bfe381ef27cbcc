package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.model.HomeStatAllEntity

internal class HomeStatRequest : suspend () -> ResponseData<HomeStatAllEntity> {
    override suspend fun invoke(): ResponseData<HomeStatAllEntity> {
        // The first argument is passed as 0 and pageSize as the string "10"; page is left null.
        return SnInfoAPI.service.getHomeStat(0, page = null, pageSize = "10")
    }
}
