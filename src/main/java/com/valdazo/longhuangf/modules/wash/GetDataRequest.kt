/*
 * Configures the wash-info request DSL block with the API call built from id and with start,
 * success and failure handlers that all act on the same activity.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.model.WashInfoEntity

@Suppress("ClassName")
class GetDataRequest(
    private val id: String?,
    private val activity: WashInfoActivity
) : (RetrofitCoroutinesDsl<ResponseData<WashInfoEntity>, WashInfoEntity>) -> Unit {
    override fun invoke(block: RetrofitCoroutinesDsl<ResponseData<WashInfoEntity>, WashInfoEntity>) {
        // id may be null and is passed to GetDataApi unchanged.
        block.api(GetDataApi(id))
        block.onStart(GetDataStart(activity))
        block.onSuccess(GetDataSuccess(activity))
        block.onFailed(GetDataFailed(activity))
    }
}
