/*
 * Handles an order design response by sizing the form item's stored cell values to the count the
 * entity reports. When a view is given, it then opens BomDesignActivity with those values and
 * writes the edited result back. A null entity throws, and any later failure clears the content
 * and shows a toast if a view is present.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.OrderDesignEntity
import org.json.JSONArray

fun BaseNodeActivity.showOrderDesign(
    entity: OrderDesignEntity?,
    item: FormOperation,
    view: View?,
    title: String?,
    orderId: String?
) {
    if (entity == null) throw HttpException(HttpException.Type.EMPTY)
    try {
        val jsonArray = if (item.content == null) {
            JSONArray()
        } else {
            JSONArray(item.content!!.toString())
        }
        val gfTempArray = JSONArray()
        // Missing counts count as 0; e.g. all_count 10, h_count 2, t 3 gives 16 cells.
        val count = (entity.all_count ?: 0) + (entity.h_count ?: 0) * (entity.t ?: 0)
        // Existing values are kept by position, extras are dropped and gaps are filled with "0",
        // so ["1"] with count 3 becomes ["1","0","0"].
        for (i in 0 until count) {
            if (jsonArray.length() > i) {
                gfTempArray.put(jsonArray.getString(i))
            } else {
                gfTempArray.put("0")
            }
        }
        item.content = gfTempArray.toString()

        view?.let {
            // Without is_write the drawing is only shown (0). With it, node 12 paints the string
            // circuits onto the layout (2) and node 5 marks the panel cells (1).
            BomDesignActivity.start(
                this,
                title,
                orderId,
                if (!intent.getBooleanExtra("is_write", false)) 0 else if (this is Node12Activity) 2 else 1,
                entity,
                item.content
            ) {
                // Stores whatever content the design screen returns.
                item.content = it
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Bad stored content is cleared rather than kept.
        item.content = null
        view?.let {
            showToast("效果图获取失败")
        }
    }
}

fun handleOrderDesignError(e: HttpException, view: View?) {
    view?.let {
        showToast(e.message)
    }
}
