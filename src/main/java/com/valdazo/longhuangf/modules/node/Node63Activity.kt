/*
 * Builds the editable form for node 63 as one card-style nested section, filled from
 * nodeEntity.node_63 and mixing required and optional file, media, select and input fields. The
 * component-model select gets its options through an optionsBlock that calls getOptionalPower.
 * That method fetches the list from OrderAPI, shows a loading indicator from start to end of the
 * request, and hands the converted list, or null on failure, to the callback.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node63Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_63 may be null, and then every field below gets a null initial value through
            // the safe calls.
            val node = nodeEntity.node_63
            addNested(
                "项目报价", null, null, null,
                FormArrayList {
                    addFileMust("报价单","quote_pic", node?.quote_pic)
                    addMedia("业主资信情况(法务纠纷截图)","credit_pic", node?.credit_pic)
                    // The stored value is the code string "0", "1" or "2", and the Chinese label
                    // is what the user sees.
                    addSelectMust(
                        "合作模式","internet_access_mode", node?.internet_access_mode, null, options = arrayListOf(
                            SelectItem("0","自发自用余电上网"),
                            SelectItem("1","全额上网"),
                            SelectItem("2","全额消纳")
                        )
                    )
                    addInputMust("项目名称","company_name", node?.company_name)
                    addMedia("产权情况说明","property", node?.property)
                    addInputMust("加固情况","reinforce", node?.reinforce)
                    // CHILD_TYPE_DECIMAL marks this input for decimal numbers, unlike the other
                    // text inputs.
                    addInput("预计加固费用","reinforce_fee", node?.reinforce_fee, FormInput.CHILD_TYPE_DECIMAL)
                    addSelectMust("预安装组件型号","component_power", node?.component_power, null, optionsBlock = {
                        getOptionalPower(it)
                    })
                    addInputMust("预装机规模","component_all", node?.component_all)
                    addInputMust("预总面积","roof_area", node?.roof_area)
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
            )
        }
    }

    /**
     * The callback receives either the converted select items or null, so the caller must handle a
     * null list.
     */
    private fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        val self = this
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getOptionalPower() }
            onStart { self.showLoading("获取产品") }
            onSuccess {
                // A null or empty response throws HttpException of type EMPTY, so block never
                // receives an empty list from this branch.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                val list = arrayListOf<BaseSelectItem>()
                it.forEach { item ->
                    list.add(SelectItem(item))
                }
                block.invoke(list)
            }
            onFailed {
                // Passing null still completes the callback, so the caller is not left waiting
                // when the request fails.
                block.invoke(null)
            }
            onEnd { self.hideLoading() }
        }
    }
}
