package com.valdazo.longhuangf.modules.node

import android.view.View
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.OrderDesignEntity

/**
 * Wires one order-design request: the API call plus start, success, failure and end callbacks,
 * each a separate block sharing the same view and activity.
 */
class OrderDesignRequestBlock(
    private val json: JsonObject,
    private val orderId: String,
    private val view: View,
    private val activity: Node5Activity,
    private val item: FormOperation,
    private val title: String
) : (RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>,
        OrderDesignEntity>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>,
            OrderDesignEntity>
    ) {
        // The request body is built from json and orderId by the api block; nothing is sent until
        // this is set.
        request.api(OrderDesignApiBlock(json, orderId))
        request.onStart(OrderDesignStartBlock(view, activity))
        request.onSuccess(OrderDesignSuccessBlock(item,view, activity, title,orderId))
        request.onFailed(OrderDesignFailedBlock(view))
        request.onEnd(OrderDesignEndBlock(view, activity))
    }
}
