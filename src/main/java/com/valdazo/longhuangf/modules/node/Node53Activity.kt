/*
 * Builds the node 53 form as one card-style nested section of five file-upload entries: an
 * electricity bill list with pdf as its types argument, and four drawings with dwg as their type.
 * Each entry's current value is read from nodeEntity.node_53, and the built list replaces the
 * adapter's contents through setNewInstance.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node53Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // Plain let rather than ?.let, so the section is still built when node_53 is null;
            // each it?. read then passes null as that entry's current value.
            nodeEntity.node_53.let {
                addNested("详细信息", null, null, null, FormArrayList {
                    // The second argument is a key that matches the node_53 property whose value
                    // follows it.
                    addFile(
                        "十二个月峰平谷电费清单(pdf)",
                        "electricity_bill",
                        it?.electricity_bill,
                        types = *arrayOf("pdf")
                    )
                    addFile(
                        "总平面图(dwg)",
                        "general_layout_pic",
                        it?.general_layout_pic,
                        types = *arrayOf("dwg")
                    )
                    addFile(
                        "建筑结构图(dwg)",
                        "building_structure_pic",
                        it?.building_structure_pic,
                        types = *arrayOf("dwg")
                    )
                    addFile(
                        "建筑图(dwg)",
                        "architecture_pic",
                        it?.architecture_pic,
                        types = *arrayOf("dwg")
                    )
                    addFile(
                        "电气系统图(dwg)",
                        "electrical_system_pic",
                        it?.electrical_system_pic,
                        types = *arrayOf("dwg")
                    )
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            }
        }
    }
}
