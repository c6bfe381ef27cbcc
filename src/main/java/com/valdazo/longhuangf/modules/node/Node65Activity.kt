/*
 * Builds the form for node 65 as one card-style nested section with four required file fields for
 * contract templates. Each field is filled from the matching property of nodeEntity.node_65, or
 * gets null when that node is absent.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node65Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node = nodeEntity.node_65
            addNested(
                "项目合同", null, null, null,
                FormArrayList {
                    addFileMust("小E合同模板","e_pic", node?.e_pic)
                    addFileMust("居间合同模板","middle_pic", node?.middle_pic)
                    addFileMust("租金合同模板","rent_pic", node?.rent_pic)
                    addFileMust("EMC合同模板","emc_pic", node?.emc_pic)
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
            )
        }
    }
}
