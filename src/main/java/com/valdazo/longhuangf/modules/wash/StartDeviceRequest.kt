package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl

/**
 * Configures the start-device call; it has no end handler, so the status layout itself shows the
 * outcome.
 */
class StartDeviceRequest(
    private val id: String,
    private val activity: WashInfoActivity
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        launchRequest.api(StartDeviceApi(id))
        launchRequest.onStart(StartDeviceStart(activity))
        // Success and failure both set the fragments' stream flag, so each result resets it.
        launchRequest.onSuccess(StartDeviceSuccess(activity))
        launchRequest.onFailed(StartDeviceFailed(activity))
    }
}
