package com.valdazo.longhuangf.modules.node

import android.view.View
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.OrderDesignEntity

/**
 * Wires one order-design request: the API call plus start, success, failure and end callbacks,
 * each a separate block sharing the same view and activity. Node 5 and node 12 both use it.
 */
class OrderDesignRequestBlock(
    private val json: JsonObject,
    private val orderId: String?,
    private val view: View?,
    private val activity: BaseNodeActivity,
    private val item: FormOperation,
    private val title: String?
) : (RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>, OrderDesignEntity>) -> Unit {
    override fun invoke(
        request: RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>, OrderDesignEntity>
    ) {
        // The request body is built from json and orderId by the api block; nothing is sent until
        // this is set.
        request.api { requestOrderDesign(json, orderId) }
        // With no view the request runs silently: no loading, no toasts and no screen launch.
        request.onStart { activity.showOrderDesignLoading(view) }
        request.onSuccess { activity.showOrderDesign(it, item, view, title, orderId) }
        request.onFailed { handleOrderDesignError(it, view) }
        request.onEnd { activity.hideOrderDesignLoading(view) }
    }
}
