/*
 * Builds the form for node 76 as one card-style nested section prefilled from nodeEntity.node_76,
 * with two select fields whose options come from network requests. Each loader runs in
 * lifecycleScope, shows a loading indicator on start and hides it on end, then hands a list of
 * SelectItem to the callback it receives.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.api.PartnersAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node76Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_76 may be null, and every field then starts without a value through the safe
            // calls below.
            val node76Entity = nodeEntity.node_76
            addNested("招标资料", null,null,null, FormArrayList {
                addMediaMust("小E合同","e_pic",node76Entity?.e_pic)
                // The option list is fetched on demand through optionsBlock, not when the form is
                // built.
                addSelectMust("小E确认","partner_id",node76Entity?.partner_id,optionsBlock = this@Node76Activity::getPartner)
                addInputMust("总费用","cost",node76Entity?.cost)
                addSelectMust("安装组件","component_power",node76Entity?.component_power,optionsBlock = this@Node76Activity::getOptionalPower)
                addInputMust("装机规模","component_all",node76Entity?.component_all)
                addInputMust("总面积","roof_area",node76Entity?.roof_area)
            },R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    /**
     * 获取类型为 2 的合伙人
     */
    private fun getPartner(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api {
                // Asks for one page with limit 10000 so that the filter below sees every partner
                // the server returns in a single call.
                PartnersAPI.service.index(page = 1, limit = 10000)
            }
            onStart { showLoading("获取合伙人") }
            onSuccess {
                val data = arrayListOf<BaseSelectItem>()

                // Only partners whose type equals the string "2" become options; partners typed
                // "1", "2", "2" give two items.
                it?.list?.forEach { item ->
                    if (item.type == "2") data.add(SelectItem(item.id,item.partner_title))
                }

                // With no matching partner the callback is never invoked, and the toast appears
                // only while the form is editable.
                if (data.isEmpty()) {
                    if (formAdapter.isEditable) showToast("暂无合伙人可选")
                    return@onSuccess
                }else{
                    block.invoke(data)
                }
            }
            // On failure only the message is shown and block is not called.
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    /**
     * 获取安装组件
     */
    private fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getOptionalPower()
            }
            onStart { showLoading("获取产品") }
            onSuccess {
                // A null or empty response raises an EMPTY HttpException instead of producing an
                // empty option list.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                block.invoke(ArrayList(it.map { projectTitle -> SelectItem(projectTitle) }))
            }
            // Unlike getPartner, a failed request still calls block, passing null.
            onFailed { block.invoke(null) }
            onEnd { hideLoading() }
        }
    }

}
