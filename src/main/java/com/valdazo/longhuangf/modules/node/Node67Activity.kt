/*
 * Fills the node form with one card-style nested group holding two required media fields, each
 * keyed by its property name.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node67Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // Null when the entity has no node_67 data, so each field then receives null as its
            // value.
            val node = nodeEntity.node_67
            addNested("项目合同", null, null, null, FormArrayList {
                addMediaMust("开工确认函", "start_enter_pic", node?.start_enter_pic)
                addMediaMust("开工现场照片(横幅)", "start_live_pic", node?.start_live_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
