/*
 * Builds the editing form for the node_4 step of a NodeEntity and fills in one missing value
 * before the form is saved. configForm fills formAdapter with two card sections. The first holds
 * required select and input fields, prefilled from node_4 where it exists. The second holds
 * required media fields, each with a help icon. The peripheral_shelter answer decides whether
 * is_remove is shown: once when the form is built, from the stored value, and again through a
 * linkage callback whenever the answer changes. saveDataHandle then adds an is_remove value of "2"
 * when the submitted JSON has no such key.
 */
package com.valdazo.longhuangf.modules.node

import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.modules.node.utils.NodeTipsUtils
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

/**
 * Supplies the step-specific form layout and save adjustment on top of BaseNodeActivity.
 */
class Node4Activity : BaseNodeActivity() {

    /**
     * The builder lambda adds every section in sequence, so the order of the add calls is the
     * order of the fields within each card.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_4 can be null, for example when the step has no saved data yet. Each prefill
            // below reads it through a safe call, so every field then starts with a null value.
            val data4 = nodeEntity.node_4
            addNested(
                """踏勘房屋信息""", null, null, null, FormArrayList {
                    addSelectYesNoMust(
                        "是否封房顶",
                        "is_capping",
                        data4?.is_capping
                    )
                    addSelectYesNoMust(
                        "有无女儿墙",
                        "is_parapet",
                        data4?.is_parapet
                    )
                    // Takes a decimal value and passes a unit string as the last argument, which
                    // the two-argument-shorter calls below omit.
                    addInputMust(
                        "女儿墙高度",
                        "parapet_height",
                        data4?.parapet_height,
                        FormInput.CHILD_TYPE_DECIMAL,
                        "米"
                    )
                    // House layers use the integer child type, unlike the neighbouring decimal
                    // measurements.
                    addInputMust(
                        "房屋层数",
                        "house_layers",
                        data4?.house_layers,
                        FormInput.CHILD_TYPE_NUMBER
                    )
                    addInputMust(
                        "房屋高度",
                        "house_height",
                        data4?.house_height,
                        FormInput.CHILD_TYPE_DECIMAL
                    )
                    addInputMust(
                        "房屋面积",
                        "house_area",
                        data4?.house_area,
                        FormInput.CHILD_TYPE_DECIMAL
                    )
                    // The returned select item keeps the callback assigned below, so only this
                    // field drives the visibility of is_remove.
                    addSelectMust(
                        "周围遮挡物",
                        "peripheral_shelter",
                        data4?.peripheral_shelter,
                        null,
                        options = arrayListOf(
                            SelectItem("无"),
                            SelectItem("热水器"),
                            SelectItem("烟囱"),
                            SelectItem("高树"),
                            SelectItem("建筑物"),
                        )
                    ).contentLinkageCallback =
                        { linkageManager, _, content ->
                            if (content.isNullOrEmpty() || content.equals("无")) {
                                linkageManager.find("is_remove") {
                                    it.isVisible = false
                                }
                            } else {
                                linkageManager.find("is_remove") {
                                    it.isVisible = true
                                }
                            }
                        }
                    // This field gets its starting visibility from the stored peripheral_shelter
                    // using the same rule as the callback above. A reopened form therefore shows
                    // or hides it in line with the saved answer, without waiting for a change.
                    addSelectYesNoMust(
                        "遮挡物可去除",
                        "is_remove",
                        data4?.is_remove
                    ).also {
                        val content = data4?.peripheral_shelter
                        if (content.isNullOrEmpty() || content.equals("无")) {
                            it.isVisible = false
                        } else {
                            it.isVisible = true
                        }
                    }
                    // Uses the year child type with a unit suffix, and the hint shows the expected
                    // four-digit form.
                    addInputMust(
                        "建筑年限",
                        "years",
                        data4?.years,
                        FormInput.CHILD_TYPE_YEAR,
                        "年"
                    ).also { it.hint = "如：2000" }
                    // The field has an auto-complete list with a single suggestion, while the
                    // value itself comes from node_4 as usual.
                    addInputAutoCompleteMust(
                        "房屋偏向",
                        "housing_bias",
                        data4?.housing_bias,
                        arrayListOf(
                            SelectItem("正南")
                        )
                    )
                    addSelectMust(
                        "底座固定类型",
                        "base_type",
                        data4?.base_type,
                        null,
                        options = arrayListOf(
                            SelectItem("不锈钢膨胀螺栓"),
                            SelectItem("混凝土墩子"),
                            SelectItem("混凝土压块"),
                            SelectItem("其他"),
                        )
                    )
                    addSelectMust(
                        "屋面类型",
                        "slab_type",
                        data4?.slab_type,
                        null,
                        options = arrayListOf(
                            SelectItem("现浇板"),
                            SelectItem("预制板"),
                            SelectItem("其他"),
                        )
                    )

                    // A saved pw_longitude takes priority. The intent extra of the same name is
                    // used only when node_4 or its field is null. An empty saved string is not
                    // null, so it still wins over the extra. If both are missing, the field starts
                    // empty.
                    val pw_longitude = data4?.pw_longitude
                        ?: intent.getStringExtra("pw_longitude")
                    addInputMust(
                        "经度",
                        "pw_longitude",
                        pw_longitude,
                        FormInput.CHILD_TYPE_DECIMAL
                    )
                    // Latitude follows the same fallback order as longitude: saved value first,
                    // then the "pw_latitude" intent extra.
                    val pw_latitude = data4?.pw_latitude
                        ?: intent.getStringExtra("pw_latitude")
                    addInputMust(
                        "纬度",
                        "pw_latitude",
                        pw_latitude,
                        FormInput.CHILD_TYPE_DECIMAL
                    )
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
            )
            // The second card groups the required media fields and uses the image icon instead of
            // the edit icon.
            addNested(
                "附件", null, null, null, FormArrayList {
                    // Each media field sets otherIcon and otherBlock in apply, so the builder
                    // still receives the item itself. The block ignores its first two arguments
                    // and passes this activity with the clicked form's name and field to
                    // NodeTipsUtils.getTips. That lets one lambda shape serve every photo.
                    addMediaMust(
                        "房屋整体",
                        "house_pic",
                        data4?.house_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                    addMediaMust(
                        "房屋屋顶",
                        "roof_pic",
                        data4?.roof_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                    addMediaMust(
                        "屋顶正南",
                        "south_pic",
                        data4?.south_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                    addMediaMust(
                        "屋顶东南",
                        "southeast_pic",
                        data4?.southeast_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                    addMediaMust(
                        "房屋西南",
                        "southwest_pic",
                        data4?.southwest_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                    addMediaMust(
                        "屋檐及阳台",
                        "eaves_balcony_pic",
                        data4?.eaves_balcony_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                    // This last media field repeats the same help-icon wiring. A new media field
                    // needs both properties set in the same way to get a help tip.
                    addMediaMust(
                        "踏勘表",
                        "survey_table_pic",
                        data4?.survey_table_pic
                    ).apply {
                        otherIcon = R.drawable.ic_help
                        otherBlock = { _, _, form ->
                            NodeTipsUtils.getTips(
                                this@Node4Activity,
                                form.name,
                                form.field
                            )
                        }
                    }
                }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD
            )
        }
    }
    /**
     * Changes the passed JsonObject in place and otherwise leaves every other key untouched.
     */
    override suspend fun saveDataHandle(json: JsonObject) {
        //未提交 is_remove 时默认填 "2"
        if (!json.has("is_remove")) {
            json.addProperty("is_remove", "2")
        }
    }
}
