package com.valdazo.longhuangf.modules.node

import android.view.View
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.zenrevia.http.ext.gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.OrderDesignEntity
import org.json.JSONArray

private class OrderDesignRequestBlock(
    private val json: JsonObject,
    private val orderId: String,
    private val view: View?,
    private val activity: Node12Activity,
    private val item: FormOperation,
    private val title: String
) : Function1<RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>, OrderDesignEntity>, Unit> {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>, OrderDesignEntity>) {
        request.api {
            json.asJsonObject.addProperty("order_id", orderId)
            if (json.asJsonObject.has("canvas_data")){
                // canvas_data arrives as a JSON-encoded string and is sent on as a real array of
                // strings.
                val canvas_data = json.asJsonObject.get("canvas_data").asString
                json.asJsonObject.remove("canvas_data")
                try {
                    json.asJsonObject.add("canvas_data", JsonArray().apply {
                        val canvas_arr =
                            gson.fromJson<List<String>>(canvas_data, OrderDesignCanvasListType().type)
                        canvas_arr.forEach {
                            add(it)
                        }
                    })
                }catch (e:Exception){
                    json.asJsonObject.add("canvas_data",JsonArray())
                }
            }else{
                json.asJsonObject.add("canvas_data",JsonArray())
            }
            OrderAPI.service.orderDesign(json)
        }
        request.onStart {
            // With no view the request runs silently: no loading, no toasts and no screen launch.
            if (view != null) {
                showLoading(activity, "")
            }
        }
        request.onSuccess {
            // A null body is raised as an empty-response error instead of being treated as
            // success.
            it ?: throw HttpException(HttpException.Type.EMPTY)
            try {
                val content = if (item.content == null) {
                    JSONArray()
                } else {
                    JSONArray(item.content.toString())
                }

                val newContent = JSONArray()
                // Slot count is all_count plus h_count times t, nulls as 0; e.g. 4 + 2*3 gives 10
                // slots.
                val con_num = (it.all_count ?: 0) + (it.h_count ?: 0).times(it.t ?: 0)
                // Existing entries are kept by position, extras are cut off and missing slots are
                // filled with "0".
                for (i in 0 until con_num) {
                    if (content.length() > i) {
                        newContent.put(content.getString(i))
                    } else {
                        newContent.put("0")
                    }
                }
                item.content = newContent.toString()
                if (view != null) {
                    // When the is_write extra is set, the design screen opens in mode 2, otherwise
                    // mode 0.
                    val readOnly = activity.intent.getBooleanExtra("is_write", false)
                    BomDesignActivity.start(
                        activity,
                        title,
                        orderId,
                        if (readOnly) 2 else 0,
                        it,
                        item.content
                    ) {
                        // Edits made on the design screen are written back into the form item.
                        item.content = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                item.content = null
                if (view != null) {
                    showToast("效果图获取失败")
                }
            }
        }
        request.onFailed {
            if (view != null) {
                showToast(it.message)
            }
        }
        request.onEnd {
            if (view != null) {
                hideLoading(activity)
            }
        }
    }
}
