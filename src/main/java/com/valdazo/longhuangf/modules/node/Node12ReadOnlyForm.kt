/*
 * Shows a node entity's node_12 data as a display-only form: it turns off editing and auto-hide on
 * the activity's form adapter, adds a nested design table, then appends two or three operation
 * entries.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.ext.gson
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormOperation

internal class Node12ReadOnlyForm(
    private val nodeEntity: NodeEntity, private val activity: Node12Activity
) : (FormArrayList) -> Unit {

    override fun invoke(form: FormArrayList) {
        val node12 = nodeEntity.node_12
        activity.formAdapter.isEditable = false
        activity.formAdapter.isAutoHide = false
        // The builder and the nested canvas get this one list instance, so both read the same
        // items.
        val doorList = arrayListOf<SelectItem>(
            SelectItem("1", "平屋顶"), SelectItem("2", "斜屋顶")
        )
        form.addNestedList(
            "设计表",
            null,
            "design_data",
            FormArrayList(DesignDataFormBuilder(node12, doorList, activity)),
            6
        ) { HouseTypeCanvasNested(doorList, activity)() }
        form.addOperation("组串接线图", false, "组串接线图", FormOperation.CHILD_TYPE_TONAL)
        // A null node12 or empty apply_data skips this entry; otherwise its content holds
        // apply_data serialized to JSON.
        if (!node12?.apply_data.isNullOrEmpty()) {
            form.addOperation("组串组合图", false, "组串组合图", FormOperation.CHILD_TYPE_TONAL).content =
                gson.toJson(node12!!.apply_data)
        }
        form.addOperation("Bom清单", false, "Bom清单", FormOperation.CHILD_TYPE_TONAL)
    }
}
