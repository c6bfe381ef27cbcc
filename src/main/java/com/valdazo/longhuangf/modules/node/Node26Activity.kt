/*
 * Builds the node 26 form as one card-style nested section of three required upload fields. Each
 * field is prefilled from the entity's node_26 data, with null entries dropped.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node26Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // This is null when the entity has no node_26 data, so every field below then receives
            // null instead of a list.
            val value = nodeEntity.node_26
            addNested("图片上传", null, null, null, FormArrayList {
                addMediaMust("整改照片", "rectification_pic", value?.rectification_pic?.filterNotNull())
                addFileMust("竣工图", "completed_pic", value?.completed_pic?.filterNotNull(), 10)
                addFileMust("验收报告", "acceptance_report", value?.acceptance_report?.filterNotNull(), 1, "pdf")
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }

}
