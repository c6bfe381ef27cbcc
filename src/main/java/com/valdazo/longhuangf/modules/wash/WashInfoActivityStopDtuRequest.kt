/*
 * Builds the request setup that stops the DTU for one IMEI: it shows a loading indicator on start,
 * toasts the success message or the failure's message, and hides loading on end.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.core.ext.hideLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl

internal fun stopDtuRequest(imei: String, activity: WashInfoActivity): (RetrofitCoroutinesDsl<ResponseData<Any>, Any>.() -> Unit) = {
    api { stopDtuApi(imei) }
    onStart { showStopDtuLoading(activity) }
    onSuccessMessage { it.showToast() }
    onFailed { it.message.showToast() }
    onEnd { activity.hideLoading() }
}
