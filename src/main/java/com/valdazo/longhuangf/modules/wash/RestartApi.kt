/*
 * Suspend function object that calls the DTU restart endpoint for the captured IMEI and returns
 * the raw response.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.DtuAPI

@Suppress("ClassName")
class RestartApi(private val imei: String) : suspend () -> ResponseData<Any> {
    override suspend fun invoke(): ResponseData<Any> {
        return DtuAPI.service.restart(imei)
    }
}
