package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

/**
 * Acceptance of a household station, asked the way node 26 asks it for commercial stations (the
 * two share the node icon). Null entries of a stored list are left out.
 */
class Node13Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val value = nodeEntity.node_13
            addNested("图片上传", null, null, null, FormArrayList {
                // filterNotNull leaves only the real paths of a stored list, and a null list stays
                // null.
                addMediaMust("整改照片", "rectification_pic", value?.rectification_pic?.filterNotNull())
                // At most 10 files for the completion drawing.
                addFileMust("竣工图", "completed_pic", value?.completed_pic?.filterNotNull(), 10)
                // The acceptance report allows a single file, limited to pdf.
                addFileMust(
                    "验收报告", "acceptance_report", value?.acceptance_report?.filterNotNull(), 1, *arrayOf("pdf")
                )
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
