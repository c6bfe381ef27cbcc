/*
 * Adds one required "效果图" card per design record of the node to the parent form list, with each
 * card's fields prefilled from that record. The roof type and base type selects get linkage
 * callbacks from the activity, and the option lists for power and base type are filled by activity
 * callbacks. After each card is built, the stored canvas JSON becomes the card's content and the
 * record's design_id becomes its second field.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node5Or12Entity
import java.math.BigDecimal
import org.json.JSONArray
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

/**
 * 构造设计数据表单
 */
internal class DesignDataFormBuilder(
    private val node: Node5Or12Entity?,
    private val designHouseTypeOptions: ArrayList<SelectItem>,
    private val activity: Node12Activity
) : (FormArrayList) -> Unit {

    override fun invoke(parent: FormArrayList) {
        // A null node or null design_data adds no cards, and an empty list adds none either.
        node?.design_data?.forEach { design ->
            /* FORM 效果图 */
            val child = parent.addNestedMust(null, null, "canvas_data", "效果图", FormArrayList {
                    addSelectMust("屋顶类型", "design_house_type", design.design_house_type, null, designHouseTypeOptions)
                        .contentLinkageCallback = activity.configDesignHouseTypeLinkage()
                    addSelectMust("组件功率", "component_power", design.component_power, null) {
                        activity.getOptionalPower(it)
                    }
                    addSelectYesNoMust("是否封顶", "design_is_capping", design.design_is_capping)
                    addSelectMust("底座固定类型", "design_base_type", design.design_base_type, null) {
                        activity.getDesignBaseType(it)
                    }.contentLinkageCallback = activity.configDesignBaseTypeLinkage()
                    addInputMust("屋檐宽度", "eaves", design.eaves, FormInput.CHILD_TYPE_DECIMAL, "米")
                    // Divides by 1000 and rounds half-up to three decimals, so "1234" shows as
                    // "1.234" and "1500" as "1.500"; dividing by 1000 always terminates, and a
                    // non-numeric or null string leaves the field empty.
                    addInputMust("东西-A边长度", "bracket_a", design.bracket_a?.toBigDecimalOrNull()?.divide(BigDecimal.valueOf(1000))?.setScale(3, BigDecimal.ROUND_HALF_UP)?.toString(), FormInput.CHILD_TYPE_DECIMAL, "米")
                    addInputMust("南北-B边长度", "bracket_b", design.bracket_b?.toBigDecimalOrNull()?.divide(BigDecimal.valueOf(1000))?.setScale(3, BigDecimal.ROUND_HALF_UP)?.toString(), FormInput.CHILD_TYPE_DECIMAL, "米")
                    // A missing arrange value is shown as "0".
                    addInput("横排所在位置", "arrange", design.arrange ?: "0", FormInput.CHILD_TYPE_NUMBER).hint = "默认0为最后一排"
                    addText("备注", "remarks", design.remarks)
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            // Parsing through JSONArray keeps only text that is a valid JSON array; blank,
            // malformed or non-array text makes the content null instead of throwing.
            child.content = try {
                if (design.canvas_data.isNullOrEmpty()) {
                    null
                } else {
                    JSONArray(design.canvas_data).toString()
                }
            } catch (e: Exception) {
                null
            }
            // Each card carries its record's design_id alongside the canvas data.
            child.fieldSecond = "design_id"
            child.contentSecond = design.design_id
        }
    }
}
