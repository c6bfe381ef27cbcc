/*
 * Builds a node's form: configForm fills formAdapter with one card-style nested section holding
 * five file entries, each keyed by a string and seeded from nodeEntity.node_22.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node22Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // If node_22 is null, every entry starts with a null value.
            val node22 = nodeEntity.node_22
            // the file count is left at its default for every entry here
            addNestedMust("详细信息", null, null, null, FormArrayList {
                // Types are passed by name with the spread operator so the count parameter before
                // them keeps its default; each entry here allows one extension.
                addFileMust("十二个月峰平谷电费清单", "electricity_bill", node22?.electricity_bill, types = *arrayOf("pdf"))
                addFileMust("总平面图", "general_layout_pic", node22?.general_layout_pic, types = *arrayOf("dwg"))
                addFileMust("建筑结构图", "building_structure_pic", node22?.building_structure_pic, types = *arrayOf("dwg"))
                addFileMust("建筑图", "architecture_pic", node22?.architecture_pic, types = *arrayOf("dwg"))
                addFileMust("电气系统图", "electrical_system_pic", node22?.electrical_system_pic, types = *arrayOf("dwg"))
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
