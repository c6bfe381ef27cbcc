/*
 * Builds the node 71 form as one card group holding a file field, a remark input and five text
 * rows. Each is prefilled from nodeEntity.node_71, or null when that is absent.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node71Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node71 = nodeEntity.node_71
            addNested("验收核对", null, null, null, FormArrayList {
                // Handover material goes through addFileMust, which makes it a file field rather
                // than one of the media fields used in nodes 70 and 72.
                addFileMust("交接资料", "handover", node71?.handover)
                addInputMust("备注", "endremark", node71?.endremark)
                // Read-only cost summary
                addText("总预算", "budget", node71?.budget)
                // Each cost row uses the same label, key, value argument order as the inputs
                // above.
                addText("工程费用", "gc", node71?.gc)
                addText("总花费用", "all_fee", node71?.all_fee)
                addText("结算费用", "settlement", node71?.settlement)
                addText("剩余费用", "remain", node71?.remain)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
