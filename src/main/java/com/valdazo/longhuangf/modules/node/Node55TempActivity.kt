/*
 * Builds the node 55 form as one card-style nested section with four required entries, three file
 * uploads and one media upload. Each is prefilled from nodeEntity.node_55, or from null when that
 * is null.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node55TempActivity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            nodeEntity.node_55.let {
                addNested("项目建议书", null, null, null, FormArrayList {
                    addFileMust("居间合同", "middle_pic", it?.middle_pic)
                    // These two pass 1 and a pdf-only types vararg, while the contract entry above
                    // passes neither.
                    addFileMust("发改委备案证明(pdf)", "ndrc_filing_certificate", it?.ndrc_filing_certificate, 1, *arrayOf("pdf"))
                    addFileMust("电网公司接入批复(pdf)", "approval_power_grid", it?.approval_power_grid, 1, *arrayOf("pdf"))
                    addMediaMust("签约现场图片", "signing_pic", it?.signing_pic)
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            }
        }
    }
}
