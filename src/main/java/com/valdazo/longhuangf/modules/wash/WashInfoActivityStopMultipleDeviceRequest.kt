/*
 * Builds a request setup that stops a space's devices by id and logs a debug line on success or
 * failure, with no UI callbacks.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.logD
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.DeviceAPI
import kotlinx.coroutines.delay

internal fun stopMultipleDeviceRequest(id: String): RetrofitCoroutinesDsl<ResponseData<Any>, Any>.() -> Unit = {
    api {
        // Wait one second before stopping the space's stream
        delay(1000L)
        // Because the delay sits inside the api block, this call is sent only after the second has
        // elapsed.
        DeviceAPI.service.stopSpaceDevice(id)
    }
    onSuccess { "空间：${id}的直播流已关闭".logD() }
    onFailed { "空间：${id}的直播流关闭失败".logD() }
}
