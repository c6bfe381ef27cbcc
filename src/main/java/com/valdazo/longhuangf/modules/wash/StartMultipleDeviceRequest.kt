/*
 * Configures a coroutine Retrofit request that starts a space device by id after a one-second wait
 * and shows the outcome on the wash screen's player. The player status layout shows progress on
 * start. On success, every fragment's stream is switched on and the layout shows success. On
 * failure, every stream is switched off and a video status carrying the error message is shown.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.common.status.VideoStatus
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.DeviceAPI
import kotlinx.coroutines.delay

class StartMultipleDeviceRequest(
    /** 设备id*/
    private val id: String,
    /** 页面*/
    private val activity: WashInfoActivity,
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {

    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        launchRequest.api {
            delay(1000)
            DeviceAPI.service.startSpaceDevice(id)
        }
        launchRequest.onStart {
            activity.binding.playerStatusLayout.show(ProgressStatus::class)
        }
        launchRequest.onSuccess {
            activity.fragments.forEach {
                it.changeStream(true)
            }
            activity.binding.playerStatusLayout.showSuccess()
        }
        launchRequest.onFailed { e ->
            activity.fragments.forEach {
                it.changeStream(false)
            }
            activity.binding.playerStatusLayout.show(VideoStatus::class, e.message)
        }
    }

}
