/*
 * Suspend function object that calls the DTU init endpoint for the captured IMEI and returns the
 * raw ResponseData.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.DtuAPI

@Suppress("ClassName")
class InitDtuApi(private val imei: String) : suspend () -> ResponseData<Any> {
    override suspend fun invoke(): ResponseData<Any> {
        return DtuAPI.service.dtuInit(imei)
    }
}
