/*
 * Builds the form for one node step from node_74 as two card groups: company details with four
 * text inputs and one media field, then a contract group with one media field. Each field starts
 * with the matching node value when the node is present.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node74Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_74 may be null. The safe calls then pass null, so every field starts empty.
            val node = nodeEntity.node_74
            addNested("公司资料", null, null, null, FormArrayList {
                addInputMust("项目公司名称", "title", node?.title)
                addInputMust("对公账户名", "public_account_name", node?.public_account_name)
                addInputMust("对公账户", "corporate_account", node?.corporate_account)
                addInputMust("开户行名称", "open_bank_name", node?.open_bank_name)
                addMediaMust("营业执照", "attach_pic", node?.attach_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            addNested("EMC合同", null, null, null, FormArrayList {
                addMediaMust("EMC合同", "emc_pic", node?.emc_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
