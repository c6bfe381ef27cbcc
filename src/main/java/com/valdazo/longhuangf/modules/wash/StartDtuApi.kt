/*
 * Suspending call that returns the DtuAPI service's start response for the given imei.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.DtuAPI

class StartDtuApi(private val imei: String) : suspend () -> ResponseData<Any> {
    override suspend fun invoke(): ResponseData<Any> {
        return DtuAPI.service.start(imei)
    }
}
