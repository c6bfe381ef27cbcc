/*
 * Builds a form with one card group holding a single media field for the EMC contract. It starts
 * with node_75's emc_pic, or empty when that node is null.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node75Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node = nodeEntity.node_75
            addNested("合同", null, null, null, FormArrayList {
                addMediaMust("EMC合同", "emc_pic", node?.emc_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
