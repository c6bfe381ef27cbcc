/*
 * Builds a blank "效果图" card with the same fields, order and linkage callbacks as the per-record
 * cards in DesignDataFormBuilder. Roof type starts at "1" and every other field starts empty. No
 * canvas content or design_id is set, so the card carries neither until they are filled in
 * elsewhere.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.form.bean.FormInput

/**
 * 构造效果图表单
 */
internal class HouseTypeCanvasNested(
    private val designHouseTypeOptions: ArrayList<SelectItem>,
    private val activity: Node12Activity
) : () -> FormNested {

    override fun invoke(): FormNested {
        return FormNested(null, null, "canvas_data", "效果图", FormArrayList {
                // The preset "1" is the roof type for which DesignHouseTypeLinkage narrows base
                // type options to "1" and "2".
                addSelectMust("屋顶类型", "design_house_type", "1", null, designHouseTypeOptions)
                    .contentLinkageCallback = activity.configDesignHouseTypeLinkage()
                addSelectMust("组件功率", "component_power", null, null) {
                    activity.getOptionalPower(it)
                }
                addSelectYesNoMust("是否封顶", "design_is_capping", null)
                addSelectMust("底座固定类型", "design_base_type", null, null) {
                    activity.getDesignBaseType(it)
                }.contentLinkageCallback = activity.configDesignBaseTypeLinkage()
                addInputMust("屋檐宽度", "eaves", null, FormInput.CHILD_TYPE_DECIMAL, "米")
                // Lengths start empty here, so no millimetre-style division by 1000 applies as it
                // does for stored records.
                addInputMust("东西-A边长度", "bracket_a", null, FormInput.CHILD_TYPE_DECIMAL, "米")
                addInputMust("南北-B边长度", "bracket_b", null, FormInput.CHILD_TYPE_DECIMAL, "米")
                // Unlike records with no arrange value, which show "0", this starts null and
                // relies on the hint.
                addInput("横排所在位置", "arrange", null, FormInput.CHILD_TYPE_NUMBER).hint = "默认0为最后一排"
                addText("备注", "remarks", null)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
    }
}
