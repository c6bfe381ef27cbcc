/*
 * Configures a coroutine Retrofit request that stops a device by id after a one-second wait, and
 * only logs whether that device's live stream was closed or failed to close.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.logD
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.DeviceAPI
import kotlinx.coroutines.delay

class StopDeviceRequest(
    /** 设备id*/
    private val id: String,
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {

    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        launchRequest.api {
            delay(1000)
            DeviceAPI.service.stopDevice(id)
        }
        launchRequest.onSuccess {
            logD("设备：${id}的直播流已关闭")
        }
        launchRequest.onFailed { e ->
            logD("设备：${id}的直播流关闭失败")
        }
    }

}
