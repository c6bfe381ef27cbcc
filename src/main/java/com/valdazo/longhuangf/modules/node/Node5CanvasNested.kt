package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem

/**
 * Factory for 效果图 entries. Each call builds a new FormNested with a new field list. Only the roof
 * type options and the activity are shared between entries.
 */
class Node5CanvasNested(
    private val designHouseTypeOptions: ArrayList<SelectItem>,
    private val activity: Node5Activity,
) : () -> FormNested {
    /**
     * Builds one entry of the nested design list under key "canvas_data". ClearCanvasDataLinkage looks up
     * that key to clear it.
     */
    override fun invoke(): FormNested =
        FormNested(
            null,
            null,
            "canvas_data",
            "效果图",
            FormArrayList(Node5CanvasFields(designHouseTypeOptions, activity)),
            R.drawable.ic_form_edit,
            false,
            FormNested.CHILD_TYPE_CARD
        )
}
