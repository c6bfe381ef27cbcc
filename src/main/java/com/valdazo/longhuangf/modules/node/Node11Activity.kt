/*
 * Builds the form for one order step: a card of required fields for the construction worker, their
 * phone and expected start and end dates, prefilled from nodeEntity.node_11. The worker select
 * loads its options from the order dispatch API only when asked. While the form is editable,
 * choosing a worker copies that option's phone into the phone field. Saving adds type "1" to the
 * payload.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.OrderDispatchEntity
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node11Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node = nodeEntity.node_11
            addNested(
                "详细信息",
                null,
                null,
                null,
                FormArrayList {
                    // The select gets its options through getOrderDispatch, which passes the
                    // loaded items to the select's own callback it.
                    addSelectMust("施工人员", "admin_id", node?.admin_id, node?.full_name) {
                        getOrderDispatch { items -> it(items) }
                    }.contentLinkageCallback = configAdminIdLinkage()
                    addInputMust("施工人员电话", "admin_phone", node?.admin_phone, FormInput.CHILD_TYPE_PHONE)
                    addDateMust("预计开始时间", "start_time", node?.start_time)
                    addDateMust("预计完成时间", "end_time", node?.end_time)
                },
                R.drawable.ic_form_edit,
                false,
                FormNested.CHILD_TYPE_CARD
            )
        }
    }

    /**
     * On a null or empty result block is never called, and the toast appears only while the form
     * is editable; a failure toasts its message, and onEnd always hides the loading indicator.
     */
    private fun getOrderDispatch(block: (items: ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getOrderDispatch(intent.getStringExtra("order_id")) }
            onStart { showLoading("获取施工人员") }
            onSuccess {
                if (it.isNullOrEmpty()) {
                    if (formAdapter.isEditable) "暂无施工人员可选".showToast()
                } else {
                    block(it)
                }
            }
            onFailed { it.message.showToast() }
            onEnd { hideLoading() }
        }
    }

    override suspend fun saveDataHandle(json: JsonObject) {
        json.addProperty("type", "1")
    }

    private fun configAdminIdLinkage(): (linkage: LinkageForm, base: BaseForm, item: CharSequence?) -> Unit =
        { linkage, base, item ->
            if (formAdapter.isEditable) {
                linkage.find("admin_phone") { target ->
                    base.options?.forEach {
                        // Options that are not OrderDispatchEntity are skipped; the first whose
                        // key equals the selected content sets the phone and returns from find's
                        // lambda.
                        if (it is OrderDispatchEntity && base.content == it.key) {
                            target.content = it.phone
                            return@find
                        }
                    }
                }
            }
        }
}
