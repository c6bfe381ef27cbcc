/*
 * Supplies the start-DTU setup for a coroutine Retrofit DSL: when invoked with the DSL, it
 * registers the api call for the given imei and its start, success-message, failure and end
 * handlers.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl

class StartDtuRequest(private val imei: String, private val activity: WashInfoActivity) :
    (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        launchRequest.api(StartDtuApi(imei))
        // Only the start and end handlers receive the activity; the success and failure handlers
        // are built without it.
        launchRequest.onStart(StartDtuStart(activity))
        launchRequest.onSuccessMessage(StartDtuSuccess())
        launchRequest.onFailed(StartDtuFailed())
        launchRequest.onEnd(StartDtuEnd(activity))
    }
}
