package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity

/**
 * Form screen for node 71: handover file, remark, and a cost summary.
 */
class Node71Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node71 = nodeEntity.node_71
            addNested("验收核对", null, null, null, FormArrayList {
                addFileMust("交接资料", "handover", node71?.handover)
                addInputMust("备注", "endremark", node71?.endremark)
                // Read-only cost summary
                addText("总预算", "budget", Node_71?.budget)
                addText("工程费用", "gc", Node_71?.gc)
                addText("总花费用", "all_fee", Node_71?.all_fee)
                addText("结算费用", "settlement", Node_71?.settlement)
                addText("剩余费用", "remain", Node_71?.remain)
            }, R.drawable.ic_form_edit, false, 1)
        }
    }
}
