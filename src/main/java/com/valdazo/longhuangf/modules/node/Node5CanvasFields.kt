/*
 * Fills one "canvas_data" card with its design fields: roof type from the passed options, then
 * component power and base type, whose options load through the activity. It also adds three
 * required decimal lengths in metres and an optional row position and remarks. Every required
 * field except roof type gets a linkage callback from the activity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.form.bean.FormInput

class Node5CanvasFields(
    private val designHouseTypeOptions: ArrayList<SelectItem>,
    private val activity: Node5Activity,
) : (FormArrayList) -> Unit {
    override fun invoke(it: FormArrayList) {
        // Roof type defaults to "1", the first of the two options built in
        // Node5DesignForm.
        it.addSelectMust("屋顶类型", "design_house_type", "1", null, designHouseTypeOptions)
        // Inside this lambda, it is the option callback the form supplies, not the FormArrayList,
        // and it is forwarded to activity.getOptionalPower.
        it.addSelectMust("组件功率", "component_power", null) {
            activity.getOptionalPower(it)
        }.contentLinkageCallback = activity.configOtherLinkage()
        it.addSelectYesNoMust("是否封顶", "design_is_capping", null).contentLinkageCallback =
            activity.configOtherLinkage()
        // Only base type uses configDesignBaseTypeLinkage; the other linked fields here share
        // configOtherLinkage.
        it.addSelectMust("底座固定类型", "design_base_type", null) {
            activity.getDesignBaseType(it)
        }.contentLinkageCallback = activity.configDesignBaseTypeLinkage()
        it.addInputMust("屋檐宽度", "eaves", null, FormInput.CHILD_TYPE_DECIMAL, "米").contentLinkageCallback =
            activity.configOtherLinkage()
        it.addInputMust("东西-A边长度", "bracket_a", null, FormInput.CHILD_TYPE_DECIMAL, "米").contentLinkageCallback =
            activity.configOtherLinkage()
        it.addInputMust("南北-B边长度", "bracket_b", null, FormInput.CHILD_TYPE_DECIMAL, "米").contentLinkageCallback =
            activity.configOtherLinkage()
        it.addInput("横排所在位置", "arrange", "0", FormInput.CHILD_TYPE_NUMBER).apply {
            hint = "默认0为最后一排"
        }
        it.addInput("备注", "remarks", null)
    }

}
