/*
 * Drives one order node screen. It loads a read-only Node12 form, fills its select options from
 * two requests and reacts to the form's operation buttons. Each button path reads the form's
 * content as a JSON object and turns bracket_a and bracket_b into whole numbers 1000 times larger.
 * It then either requests the order design or opens a follow-up screen, passing the order_id this
 * screen was started with. saveDataHandle applies the same bracket conversion to every design_data
 * entry, then turns each canvas_data string into a JSON array.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.gson
import com.zenrevia.http.ext.launchRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.DesignBomAndConnectionEntity
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.OrderConfigEntity
import java.math.BigDecimal
import java.math.BigDecimal.ROUND_HALF_UP
import org.json.JSONArray

class Node12Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        // The read-only form is built from the node entity and this activity, and it replaces
        // whatever the adapter held before.
        formAdapter.setNewInstance(Node12ReadOnlyForm(nodeEntity, this))
    }

    /**
     * 获取设计基础类型选项
     */
    fun getDesignBaseType(block: (ArrayList<BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest<ResponseData<OrderConfigEntity>, OrderConfigEntity> {
            api { OrderAPI.service.getConfig("5") }
            // Loading is shown before the request and hidden in onEnd, whatever the outcome.
            onStart { showLoading() }
            // A missing design_base_type_arr gives the callback an empty list, as a failed request
            // does, so the caller always gets a list.
            onSuccess { block(ArrayList(it.design_base_type_arr ?: emptyList())) }
            onFailed { block(ArrayList()) }
            onEnd { hideLoading() }
        }
    }

    /**
     * 获取可选功率选项
     */
    fun getOptionalPower(block: (ArrayList<BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest<ResponseData<List<String>>, List<String>> {
            api { OrderAPI.service.getOptionalPower() }
            onStart { showLoading() }
            // Each power string becomes both the option shown and its value, through the
            // single-argument SelectItem.
            onSuccess { block(ArrayList(it.map { power -> SelectItem(power) })) }
            // A failed request still calls the callback, with an empty list, so the caller always
            // gets an answer.
            onFailed { block(ArrayList()) }
            onEnd { hideLoading() }
        }
    }

    override fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // The case is picked by the operation's field, and any other field does nothing.
        when (item.field) {
            "canvas_data" -> {
                // This case works on the adapter passed in, while the other cases read the root
                // formAdapter; a null adapter ends the click.
                val adapter = currentAdapter ?: return
                if (!adapter.checkDataIsComplete(true)) return
                // The order type is the name of the first row when that row is a FormLabel;
                // otherwise null is sent.
                val orderType = if (adapter.data.isNotEmpty() && adapter.data[0] is FormLabel) {
                    adapter.data[0].name
                } else null
                // Content already set on the operation is kept, and only a null one takes the
                // adapter's content.
                if (item.content == null) item.content = adapter.content
                val data = adapter.getContentData()
                // Only the top-level bracket fields are converted here. Each is parsed as a
                // decimal, multiplied by 1000 and rounded half up to a whole number: "1.2345"
                // becomes "1235" and "2" becomes "2000". A value that does not parse is written
                // back as JSON null, because Gson's addProperty stores null for a null string.
                if (data.has("bracket_a")) {
                    val bracketA = data.getAsJsonPrimitive("bracket_a")?.asString
                    data.remove("bracket_a")
                    data.addProperty(
                        "bracket_a",
                        bracketA?.toBigDecimalOrNull()?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                    )
                }
                if (data.has("bracket_b")) {
                    val bracketB = data.getAsJsonPrimitive("bracket_b")?.asString
                    data.remove("bracket_b")
                    data.addProperty(
                        "bracket_b",
                        bracketB?.toBigDecimalOrNull()?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                    )
                }
                // The design request receives the converted object, not the raw form values.
                getOrderDesign(orderType, data, item, view)
            }
            "组串接线图" -> {
                // Unlike canvas_data, this case checks and reads the root formAdapter. It converts
                // the brackets inside every design_data entry with the same ×1000 rounding and
                // leaves the other fields as they are.
                if (!formAdapter.checkDataIsComplete()) return
                val data = formAdapter.getContentData()
                val designData = data.getAsJsonArray("design_data")
                designData.forEach {
                    if (it.asJsonObject.has("bracket_a")) {
                        val bracketA = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                        it.asJsonObject.remove("bracket_a")
                        it.asJsonObject.addProperty(
                            "bracket_a",
                            bracketA?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                    if (it.asJsonObject.has("bracket_b")) {
                        val bracketB = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                        it.asJsonObject.remove("bracket_b")
                        it.asJsonObject.addProperty(
                            "bracket_b",
                            bracketB?.toBigDecimalOrNull()?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                }
                // The converted JSON is mapped onto DesignBomAndConnectionEntity and passed as
                // body, together with this screen's order_id.
                startActivity(DesignConnectionActivity::class) {
                    putExtra("order_id", intent.getStringExtra("order_id"))
                    putExtra("body", gson.fromJson(data, DesignBomAndConnectionEntity::class.java))
                }
            }
            "Bom清单" -> {
                // The preparation is the same as for 组串接线图, and only the target screen differs.
                if (!formAdapter.checkDataIsComplete()) return
                val data = formAdapter.getContentData()
                val designData = data.getAsJsonArray("design_data")
                designData.forEach {
                    if (it.asJsonObject.has("bracket_a")) {
                        val bracketA = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                        it.asJsonObject.remove("bracket_a")
                        it.asJsonObject.addProperty(
                            "bracket_a",
                            bracketA?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                    if (it.asJsonObject.has("bracket_b")) {
                        val bracketB = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                        it.asJsonObject.remove("bracket_b")
                        it.asJsonObject.addProperty(
                            "bracket_b",
                            bracketB?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)
                                ?.toString()
                        )
                    }
                }
                startActivity(DesignBomActivity::class) {
                    putExtra("order_id", intent.getStringExtra("order_id"))
                    putExtra("body", gson.fromJson(data, DesignBomAndConnectionEntity::class.java))
                }
            }
            "组串组合图" -> {
                // No validation or conversion runs here; the started screen is set up by
                // OperationClickChildBlock built from the pressed operation.
                startActivity(DesignApplyActivity::class, OperationClickChildBlock(item))
            }
        }
    }

    /**
     * 获取订单设计数据
     */
    private fun getOrderDesign(
        orderType: String?,
        content: JsonObject,
        formOperation: FormOperation,
        operationView: View
    ) {
        // A missing order_id extra gives null, which is passed on as is.
        val orderId = intent.getStringExtra("order_id")
        // The request's steps are in OrderDesignRequestBlock. It receives the converted content,
        // the order id, the pressed view, this activity, the operation and the order type.
        lifecycleScope.launchRequest(
            block = OrderDesignRequestBlock(content, orderId, operationView, this, formOperation, orderType)
        )
    }

    fun configDesignHouseTypeLinkage(): (LinkageForm, BaseForm, CharSequence?) -> Unit = DesignHouseTypeLinkage

    fun configDesignBaseTypeLinkage(): (LinkageForm, BaseForm, CharSequence?) -> Unit = DesignBaseTypeLinkage

    /**
     * Edits json in place before it is saved. First the ×1000 bracket conversion from the
     * operation buttons runs on every design_data entry. Then each entry's canvas_data text is
     * replaced by an array.
     */
    override suspend fun saveDataHandle(json: JsonObject) {
        val designData = json.getAsJsonArray("design_data")
        designData.forEach {
            if (it.asJsonObject.has("bracket_a")) {
                val bracketA = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                it.asJsonObject.remove("bracket_a")
                it.asJsonObject.addProperty(
                    "bracket_a",
                    bracketA?.toBigDecimalOrNull()?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                )
            }
            if (it.asJsonObject.has("bracket_b")) {
                val bracketB = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                it.asJsonObject.remove("bracket_b")
                it.asJsonObject.addProperty(
                    "bracket_b",
                    bracketB?.toBigDecimalOrNull()?.multiply(BigDecimal.valueOf(1000))?.setScale(0, ROUND_HALF_UP)?.toString()
                )
            }
        }
        // This reads the same design_data array again, whose brackets are already converted.
        val designData2 = json.getAsJsonArray("design_data")
        designData2.forEach {
            val design = it.asJsonObject
            // 转为JSONArray类型
            val str = design.get("canvas_data").asString
            // canvas_data holds a JSON array encoded as text, and each element is read as a string
            // into a Gson array, so "[\"a\",\"b\"]" becomes the array ["a","b"].
            try {
                val strArray = JSONArray(str)
                design.remove("canvas_data")
                val newStrArray = JsonArray()
                for (i in 0 until strArray.length()) {
                    newStrArray.add(strArray.getString(i))
                }
                design.add("canvas_data", newStrArray)
            } catch (e: Exception) {
                // If the text does not parse, the exception is only printed and that entry's
                // canvas_data stays a string; the later entries are still processed.
                e.printStackTrace()
            }
        }
    }

}
