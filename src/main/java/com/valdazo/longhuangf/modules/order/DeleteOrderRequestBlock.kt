/*
 * Configures a DSL request that deletes one order by id and shows a loading indicator on the
 * activity while the request runs.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.DeleteOrderEvent

internal class DeleteOrderRequestBlock(
    private val orderId: String,
    private val activity: OrderInfoEditActivity
) : (RetrofitCoroutinesDsl<ResponseData<Any>, Any>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<Any>, Any>) {
        launchRequest.api { OrderAPI.service.del(orderId) }
        launchRequest.onStart { activity.showLoading("尝试操作") }
        // On success, it broadcasts a DeleteOrderEvent carrying the id, shows a toast and closes
        // the activity.
        launchRequest.onSuccessMessage {
            sendEvent(DeleteOrderEvent(orderId))
            showToast("删除成功")
            activity.finish()
        }
        // A failure only shows the error message, and the activity stays open.
        launchRequest.onFailed {
            showToast(it.message)
        }
        // Hides the indicator that onStart showed.
        launchRequest.onEnd { activity.hideLoading() }
    }
}
