/*
 * Suspending call that returns the DeviceAPI service's startDevice response for the given id.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.DeviceAPI

class StartDeviceApi(private val id: String) : suspend () -> ResponseData<Any> {
    override suspend fun invoke(): ResponseData<Any> {
        return DeviceAPI.service.startDevice(id)
    }
}
