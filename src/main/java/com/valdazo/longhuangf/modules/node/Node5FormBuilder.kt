/*
 * Builds the required design-data part of the node form: one nested card, bound to field
 * "canvas_data", for each design_data entry of the node. Each card's child list is filled from
 * that entry. The house-type select uses a fixed option list passed in. The power and base-type
 * selects load their options through the activity. Most children attach linkage callbacks from the
 * activity, so a change to one field can update the others. After each card is built, its content
 * is set to the entry's canvas_data, normalised through JSONArray.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node5Or12Entity
import org.json.JSONArray
import java.math.BigDecimal
import java.math.RoundingMode
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node5FormBuilder(
    private val node: Node5Or12Entity?,
    private val designHouseTypeOptions: ArrayList<SelectItem>,
    private val activity: Node5Activity,
) : (FormArrayList) -> Unit {
    override fun invoke(formList: FormArrayList) {
        // If node or design_data is null, formList is left unchanged. Otherwise one card is added
        // per entry, in list order.
        node?.design_data?.forEach { designData ->

            val nested = formList.addNestedMust(
                null,
                null,
                "canvas_data",
                "效果图",
                FormArrayList {

                    addSelectMust(
                        name = "屋顶类型",
                        field = "design_house_type",
                        content = designData.design_house_type,
                        options = designHouseTypeOptions,
                    )
                    // Options are not fixed here: optionsBlock asks the activity for them, and it
                    // hands them back through its callback.
                    addSelectMust(
                        name = "组件功率",
                        field = "component_power",
                        content = designData.component_power,
                        optionsBlock = { activity.getOptionalPower(it) },
                    ).contentLinkageCallback = activity.configOtherLinkage()

                    addSelectYesNoMust(
                        name = "是否封顶",
                        field = "design_is_capping",
                        content = designData.design_is_capping,
                    ).contentLinkageCallback = activity.configOtherLinkage()

                    // This field is the only one given configDesignBaseTypeLinkage; the others
                    // with linkage get configOtherLinkage.
                    addSelectMust(
                        name = "底座固定类型",
                        field = "design_base_type",
                        content = designData.design_base_type,
                        optionsBlock = { activity.getDesignBaseType(it) },
                    ).contentLinkageCallback = activity.configDesignBaseTypeLinkage()

                    addInputMust(
                        "屋檐宽度",
                        "eaves",
                        designData.eaves,
                        FormInput.CHILD_TYPE_DECIMAL,
                        "米"
                    ).contentLinkageCallback = activity.configOtherLinkage()

                    // stored in millimetres, shown in metres
                    addInputMust(
                        "东西-A边长度",
                        "bracket_a",
                        designData.bracket_a?.toBigDecimalOrNull()?.let {
                            // Dividing by 1000 always gives a finite decimal, so divide needs no
                            // scale argument. For example, "2500" becomes 2.5, then "2.500" after
                            // setScale(3). A non-numeric or null value leaves the field empty.
                            it.divide(BigDecimal.valueOf(1000))
                                .setScale(3, RoundingMode.HALF_UP)
                                .toString()
                        },
                        FormInput.CHILD_TYPE_DECIMAL,
                        "米"
                    ).contentLinkageCallback = activity.configOtherLinkage()

                    addInputMust(
                        "南北-B边长度",
                        "bracket_b",
                        designData.bracket_b?.toBigDecimalOrNull()?.let {
                            // Same conversion as bracket_a: "1234" becomes "1.234" and "1234.5"
                            // becomes "1.235" under HALF_UP.
                            it.divide(BigDecimal.valueOf(1000))
                                .setScale(3, RoundingMode.HALF_UP)
                                .toString()
                        },
                        FormInput.CHILD_TYPE_DECIMAL,
                        "米"
                    ).contentLinkageCallback = activity.configOtherLinkage()

                    // This field is optional, unlike the ones above it. A null arrange is shown as
                    // "0".
                    addInput(
                        name = "横排所在位置",
                        field = "arrange",
                        content = designData.arrange ?: "0",
                        childType = FormInput.CHILD_TYPE_NUMBER
                    ).hint = "默认0为最后一排"

                    // Remarks is optional and has no linkage callback.
                    addInput(
                        name = "备注",
                        field = "remarks",
                        content = designData.remarks,
                    )

                },
                R.drawable.ic_form_edit,
                false,
                FormNested.CHILD_TYPE_CARD
            )

            // A null or empty canvas_data gives null. Text that is not a JSON array throws and is
            // also turned into null, so one bad entry does not stop the form from being built.
            // Valid text is stored as JSONArray's re-serialised string.
            nested.content = try {
                designData.canvas_data?.takeIf { it.isNotEmpty() }?.let { JSONArray(it) }?.toString()
            } catch (e: Exception) {
                null
            }

        }
    }

}
