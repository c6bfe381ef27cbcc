/*
 * Sets up a restart request on the given DSL, with the API call built from imei and the start and
 * end handlers tied to the activity.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl

class RestartRequest(private val imei: String, private val activity: WashInfoActivity) :
    (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        launchRequest.api(RestartApi(imei))
        launchRequest.onStart(RestartStart(activity))
        launchRequest.onSuccessMessage(RestartSuccess())
        launchRequest.onFailed(RestartFailed())
        // The end handler hides loading however the request finished.
        launchRequest.onEnd(RestartEnd(activity))
    }
}
