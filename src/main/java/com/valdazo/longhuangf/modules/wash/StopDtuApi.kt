/*
 * Calls the DTU service's stop for an imei and returns its response unchanged.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.DtuAPI

suspend fun stopDtuApi(imei: String): ResponseData<Any> {
    return DtuAPI.service.stop(imei)
}
