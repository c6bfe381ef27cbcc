/*
 * Wires the DTU init call to its start, success and failure handlers. All three update only
 * dtuStatusLayout on the same activity.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl

@Suppress("ClassName")
class InitDtuRequest(
    private val imei: String,
    private val activity: WashInfoActivity
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(block: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        block.api(InitDtuApi(imei))
        block.onStart(InitDtuStart(activity))
        block.onSuccess(InitDtuSuccess(activity))
        block.onFailed(InitDtuFailed(activity))
    }
}
