/*
 * Drives design node 5: it fills the form adapter with a Node5DesignForm, loads the option lists
 * that form asks for, and reacts to its operation buttons. Before any design request, screen
 * hand-off or save, bracket_a and bracket_b are multiplied by 1000 and rounded half-up to whole
 * numbers. The canvas_data button works on the nested adapter it was clicked in and scales that
 * one object. The BOM, connection and save paths scale every entry of the root content's
 * design_data array. Saving also turns each entry's canvas_data string into a JSON array of
 * strings.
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
import org.json.JSONArray
import java.math.BigDecimal

class Node5Activity : BaseNodeActivity() {

    /**
     * 此节点配置表单
     */
    override fun configForm(nodeEntity: NodeEntity) {
        // 配置表单
        formAdapter.setNewInstance(Node5DesignForm(nodeEntity, this))
    }

    /**
     * Calls block exactly once: with the config's design_base_type_arr, with an empty list when
     * that result or its field is null, or with an empty list when the request fails. Loading is
     * shown in onStart and hidden in onEnd.
     */
    internal fun getDesignBaseType(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest<ResponseData<OrderConfigEntity>, OrderConfigEntity> {
            api { OrderAPI.service.getConfig("5") }
            onStart { showLoading() }
            onSuccess { block(it?.design_base_type_arr ?: ArrayList<BaseSelectItem>()) }
            onFailed { block(ArrayList<BaseSelectItem>()) }
            onEnd { hideLoading() }
        }
    }

    /**
     * Each power string from the server becomes one SelectItem in the same order. A null result or
     * a failed request gives block an empty list, so the picker is never left without a callback.
     */
    internal fun getOptionalPower(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest<ResponseData<List<String>>, List<String>> {
            api { OrderAPI.service.getOptionalPower() }
            onStart { showLoading() }
            onSuccess { block(ArrayList(it.orEmpty().map { power -> SelectItem(power) })) }
            onFailed { block(ArrayList<BaseSelectItem>()) }
            onEnd { hideLoading() }
        }
    }

    private fun getOrderDesign(title: String?, json: JsonObject, item: FormOperation, view: View) {
        // This is null when the intent carries no order_id, and it is passed on as is.
        val orderId = intent.getStringExtra("order_id")
        lifecycleScope.launchRequest(block = OrderDesignRequestBlock(json, orderId, view, this, item, title))
    }

    /**
     * Dispatches on item.field. A field not listed below does nothing.
     */
    override fun onOperationClickChild(currentAdapter: FormAdapter?, isRoot: Boolean, view: View, item: FormOperation) {
        when (item.field) {
            "canvas_data" -> {
                // Only this branch uses the adapter the button belongs to. The other branches read
                // the root formAdapter.
                currentAdapter ?: return
                if (!currentAdapter.checkDataIsComplete(true)) return

                // The title comes from the first row only when that row is a FormLabel. An empty
                // adapter or any other first row gives null.
                val title = if (currentAdapter.data.isEmpty() || currentAdapter.data[0] !is FormLabel) null else
                    (currentAdapter.data[0] as BaseForm).name
                // An existing item.content is kept. Only a missing one is filled from the adapter.
                if (item.content == null) item.content = currentAdapter.content
                val json = currentAdapter.getContentData()

                // Here the json is the nested adapter's flat object, so the brackets sit at top
                // level and not in design_data. For example, "2.3456" becomes 2345.6 and rounds
                // half-up to "2346". A value that is not a number turns into a JSON null.
                if (json.has("bracket_a")) {
                    val oldValue = json.getAsJsonPrimitive("bracket_a")?.asString
                    json.remove("bracket_a")
                    json.addProperty(
                        "bracket_a",
                        oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())?.setScale(0, BigDecimal.ROUND_HALF_UP)
                            ?.toString()
                    )
                }

                if (json.has("bracket_b")) {
                    val oldValue = json.getAsJsonPrimitive("bracket_b")?.asString
                    json.remove("bracket_b")
                    json.addProperty(
                        "bracket_b",
                        oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())?.setScale(0, BigDecimal.ROUND_HALF_UP)
                            ?.toString()
                    )
                }



                // Receives the already scaled json, so the request sees whole-number brackets.
                getOrderDesign(title, json, item, view)
            }
            "Bom清单" -> {
                // Checks the whole root form, not just one nested adapter.
                if (!formAdapter.checkDataIsComplete()) return

                val json = formAdapter.getContentData()
                // Scales each design_data entry in place, so the same json object is the one
                // converted to the entity below.
                json.getAsJsonArray("design_data").forEach {
                    if (it.asJsonObject.has("bracket_a")) {
                        val oldValue = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                        it.asJsonObject.remove("bracket_a")
                        it.asJsonObject.addProperty(
                            "bracket_a",
                            oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())
                                ?.setScale(0, BigDecimal.ROUND_HALF_UP)?.toString()
                        )
                    }
                    if (it.asJsonObject.has("bracket_b")) {
                        val oldValue = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                        it.asJsonObject.remove("bracket_b")
                        it.asJsonObject.addProperty(
                            "bracket_b",
                            oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())
                                ?.setScale(0, BigDecimal.ROUND_HALF_UP)?.toString()
                        )
                    }
                }
                startActivity(this, DesignBomActivity::class) {
                    putExtra("order_id", intent.getStringExtra("order_id"))
                    // The scaled json is deserialized into DesignBomAndConnectionEntity and passed
                    // as the body extra.
                    putExtra("body", gson.fromJson(json, DesignBomAndConnectionEntity::class.java))
                }
            }
            "组串接线图" -> {
                if (!formAdapter.checkDataIsComplete()) return

                val json = formAdapter.getContentData()
                // Uses the same in-place scaling as the BOM branch before the json is converted
                // for the connection screen.
                json.getAsJsonArray("design_data").forEach {
                    if (it.asJsonObject.has("bracket_a")) {
                        val oldValue = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                        it.asJsonObject.remove("bracket_a")
                        it.asJsonObject.addProperty("bracket_a",
                            oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())?.setScale(0, BigDecimal.ROUND_HALF_UP)?.toString())
                    }
                    if (it.asJsonObject.has("bracket_b")) {
                        val oldValue = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                        it.asJsonObject.remove("bracket_b")
                        it.asJsonObject.addProperty("bracket_b",
                            oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())?.setScale(0, BigDecimal.ROUND_HALF_UP)?.toString())
                    }
                }
                startActivity(this, DesignConnectionActivity::class) {
                    putExtra("order_id", intent.getStringExtra("order_id"))
                    putExtra("body", gson.fromJson(json, DesignBomAndConnectionEntity::class.java))
                }
            }
            "组串组合图" -> {
                // Opens DesignApplyActivity without a completeness check. The intent setup is left
                // to the block built from item.
                startActivity(this, DesignApplyActivity::class, OperationClickChildBlock(item))
            }
        }
    }

    /**
     * The returned lambda ignores both arguments and changes nothing.
     */
    private fun configDesignHouseTypeLinkage(): LinkageForm.(BaseForm, CharSequence?) -> Unit = { _, _ -> }

    /**
     * Changing the base type clears component_power, so a power picked for the old type cannot stay
     * selected.
     */
    internal fun configDesignBaseTypeLinkage(): LinkageForm.(BaseForm, CharSequence?) -> Unit = { _, _ ->
        // 使下级表单数据无效 （用于级联）
        find("component_power") { it.content = null }
    }

    /**
     * Returns the shared ClearCanvasDataLinkage as is.
     */
    internal fun configOtherLinkage(): LinkageForm.(BaseForm, CharSequence?) -> Unit = ClearCanvasDataLinkage

    /**
     * 数据保存之前对JsonObject进行处理（如删除不需要的，修改需要的，按标签对应关系添加等，最好不创建新的JsonObject）
     * 此处将支架尺寸乘以1000取整，并把canvas_data字符串转换为数组
     */
    override suspend fun saveDataHandle(json: JsonObject) {
        // Uses the same 1000× half-up scaling as the button branches, applied to every design_data
        // entry.
        json.getAsJsonArray("design_data").forEach {
            if (it.asJsonObject.has("bracket_a")) {
                val oldValue = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                it.asJsonObject.remove("bracket_a")
                it.asJsonObject.addProperty(
                    "bracket_a",
                    oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())?.setScale(0, BigDecimal.ROUND_HALF_UP)?.toString()
                )
            }
            if (it.asJsonObject.has("bracket_b")) {
                val oldValue = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                it.asJsonObject.remove("bracket_b")
                it.asJsonObject.addProperty(
                    "bracket_b",
                    oldValue?.toBigDecimalOrNull()?.multiply(1000.toBigDecimal())?.setScale(0, BigDecimal.ROUND_HALF_UP)?.toString()
                )
            }
        }
        // A second pass over design_data, run after the brackets are scaled. For example, the
        // string "[\"a\",\"b\"]" becomes the JSON array ["a","b"]. Each element is read with
        // getString, so non-string elements become their string form.
        json.getAsJsonArray("design_data").forEach {
            it.asJsonObject.let { innerJson ->
                val oldValue = innerJson.get("canvas_data").asString
                try {
                    // Parsing comes before remove, so a string that fails to parse leaves the
                    // original canvas_data untouched.
                    val jsonArray = JSONArray(oldValue)
                    innerJson.remove("canvas_data")
                    innerJson.add("canvas_data", JsonArray().also { jsonArray1 ->
                        for (i in 0 until jsonArray.length()) jsonArray1.add(jsonArray.getString(i))
                    })
                } catch (e: Exception) {
                    // A failure is only printed. The entry keeps its string canvas_data and the
                    // other entries are still processed.
                    e.printStackTrace()
                }
            }
        }
    }


}
