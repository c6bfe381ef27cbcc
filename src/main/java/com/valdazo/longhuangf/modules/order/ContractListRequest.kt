/*
 * Sets up one contract-list request. Invoke attaches the API call and the start, success, failure
 * and end handlers to the given DSL, and binds the stored request body, activity and callback to
 * them. Success and failure both report to the same callback: success passes a list, failure
 * passes null.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.ContractListItemEntity

internal class ContractListRequest(
    private val data: JsonObject,
    private val activity: AddOrderActivity,
    private val block: (contract: ArrayList<out BaseSelectItem>?) -> Unit
) : (RetrofitCoroutinesDsl<ResponseData<List<ContractListItemEntity>>, List<ContractListItemEntity>>) -> Unit {

    override operator fun invoke(
        launchRequest: RetrofitCoroutinesDsl<ResponseData<List<ContractListItemEntity>>, List<ContractListItemEntity>>
    ) {
        launchRequest.api { requestContractList(data, activity) }
        launchRequest.onStart { showContractLoading(activity) }
        launchRequest.onSuccess { list -> contractListOnSuccess(list, block) }
        launchRequest.onFailed { e -> contractListOnFailed(e, block) }
        launchRequest.onEnd { flag -> contractListOnEnd(activity, flag) }
    }
}
