/*
 * Builds the node 5 design page. It holds a nested "design_data" list whose fields come from
 * Node5FormBuilder over node_5 content, with entries from Node5CanvasNested, followed by three
 * operation rows.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ext.gson
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormOperation

class Node5DesignForm(
    private val nodeEntity: NodeEntity,
    private val activity: Node5Activity
) : (FormArrayList) -> Unit {
    override fun invoke(it: FormArrayList) {
        val content = nodeEntity.node_5
        // The builder and every canvas card share these two roof type options, keyed "1" and "2".
        val designHouseTypeArr = arrayListOf<SelectItem>(
            SelectItem("1", "平屋顶"),
            SelectItem("2", "斜屋顶"),
        )
        it.addNestedList(
            "设计表",
            null,
            "design_data",
            FormArrayList(Node5FormBuilder(content, designHouseTypeArr, activity)),
            6
        ) {
            Node5CanvasNested(designHouseTypeArr, activity).invoke()
        }
        it.addOperation("组串接线图", false, "组串接线图", FormOperation.CHILD_TYPE_TONAL)
        // The combination diagram row appears only when apply_data is non-empty, and it carries
        // that data as JSON; non-empty implies content is non-null, so the !! holds.
        if (content?.apply_data.isNullOrEmpty().not()) {
            it.addOperation("组串组合图", false, "组串组合图", FormOperation.CHILD_TYPE_TONAL).content =
                gson.toJson(content!!.apply_data)
        }
        it.addOperation("Bom清单", false, "Bom清单", FormOperation.CHILD_TYPE_TONAL)
    }
}
