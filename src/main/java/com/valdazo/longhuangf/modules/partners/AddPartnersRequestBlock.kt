/*
 * Configures one add-partners request on the given DSL: the API call is built from the stored JSON
 * body, and start, success-message, failure and end handlers are attached, all but the failure
 * handler using the activity.
 */
package com.valdazo.longhuangf.modules.partners

import com.zenrevia.core.ext.hideLoading
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.google.gson.JsonObject

class AddPartnersRequestBlock(
    private val json: JsonObject,
    private val activity: AddPartnersActivity
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        request.api(addPartnersApi(json))
        request.onStart(showPartnersStart(activity))
        request.onSuccessMessage(showPartnersSuccess(activity))
        request.onFailed(showPartnersFailed())
        // The end handler hides the activity's loading indicator.
        request.onEnd { activity.hideLoading() }
    }
}
