/*
 * Builds the form for node 8 from the loaded NodeEntity and fills formAdapter with it. The form
 * has a repeatable list of cards for inverter and collector codes, followed by three picture
 * sections. Each existing entry in node_8.sncode becomes a card with its values filled in. A
 * trailing factory builds a blank card with the same fields. Each card's brand select loads its
 * options through getMaterialBrand, which fetches brands from MaterialBrandAPI and passes the
 * list, or null, back to the select. Code inputs get an OCR icon only when OCR is available, and
 * every picture field gets a help icon that opens NodeTipsUtils tips.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.ocrIsAvailable
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaterialBrandAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.MaterialBrandEntity
import com.valdazo.longhuangf.modules.node.utils.NodeTipsUtils
import com.valdazo.longhuangf.form.bean.FormInput

class Node8Activity : BaseNodeActivity() {
    /**
     * Reads every prefilled value from nodeEntity.node_8 and declares the whole form in one
     * setNewInstance call, so sections appear in the order they are added here.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_8 may be null, and every read below uses ?., so a missing node gives a form
            // with no code cards and empty picture fields instead of failing.
            val node8 = nodeEntity.node_8
            // The list is submitted under the "sncode" key. The first lambda adds the existing
            // cards, and the trailing lambda builds a blank card of the same shape.
            addNestedList("逆变器信息", null, "sncode", FormArrayList {
                // Adds one card per existing entry. A null or empty sncode list adds zero cards.
                node8?.sncode?.forEach { snCode ->
                    addNested(null, null, null, null, FormArrayList {
                        // The select stores materiel_id as its key and shows the saved brand as
                        // its text. Its option loader defers to getMaterialBrand.
                        addSelectMust(
                            "品牌名称",
                            "materiel_id",
                            snCode.materiel_id,
                            snCode.brand
                        ) { getMaterialBrand(it) }.apply {
                            // fieldThird and contentThird carry the brand name under "brand" next
                            // to the materiel_id. The prefilled card starts contentThird from the
                            // saved brand.
                            fieldThird = "brand"
                            contentThird = snCode.brand
                            // Keep the current brand when the selected key has no matching option
                            contentLinkageCallback = { _, item, sequence ->
                                val value = item.options?.firstOrNull { it.key == sequence }?.value
                                if (value != null) item.contentThird = value
                            }
                        }
                        // All four code inputs use CHILD_TYPE_ENGLISH and are required.
                        // ocrIsAvailable is read once, when the form is built, so the OCR icon is
                        // never added later in the same form.
                        addInputMust("逆变器SN码", "inverter_sn_code", snCode.inverter_sn_code, FormInput.CHILD_TYPE_ENGLISH).apply {
                            if (ocrIsAvailable) {
                                otherIcon = R.drawable.ic_ocr
                                // Each field gets its own block from configOcrBlock instead of
                                // sharing one instance.
                                otherBlock = configOcrBlock()
                            }
                        }
                        addInputMust(
                            "逆变器效验码",
                            "inverter_check_code",
                            snCode.inverter_check_code,
                            FormInput.CHILD_TYPE_ENGLISH
                        ).apply {
                            if (ocrIsAvailable) {
                                otherIcon = R.drawable.ic_ocr
                                otherBlock = configOcrBlock()
                            }
                        }
                        addInputMust("采集器SN码", "collector_sn_code", snCode.collector_sn_code, FormInput.CHILD_TYPE_ENGLISH).apply {
                            if (ocrIsAvailable) {
                                otherIcon = R.drawable.ic_ocr
                                otherBlock = configOcrBlock()
                            }
                        }
                        addInputMust(
                            "采集器效验码",
                            "collector_check_code",
                            snCode.collector_check_code,
                            FormInput.CHILD_TYPE_ENGLISH
                        ).apply {
                            if (ocrIsAvailable) {
                                otherIcon = R.drawable.ic_ocr
                                otherBlock = configOcrBlock()
                            }
                        }
                    }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                }
            }) {
                // Blank card for a new entry: the same four code fields and brand select as the
                // prefilled cards, with every value null.
                FormNested(null, null, null, null, FormArrayList {
                    addSelectMust("品牌名称", "materiel_id", null, null) { getMaterialBrand(it) }.apply {
                        fieldThird = "brand"
                        contentThird = null
                        // Unlike the prefilled card, this callback always overwrites contentThird.
                        // With options [{key 5, value "A"}], picking key 5 sets the brand to "A".
                        // A key with no match, such as 7, sets it to null, whereas a prefilled
                        // card would keep its saved brand.
                        contentLinkageCallback = { _, item, sequence ->
                            item.contentThird =
                                item.options?.firstOrNull { it.key == sequence }?.value
                        }
                    }
                    // The OCR setup here matches the prefilled card, so new and existing cards
                    // offer the same input aids.
                    addInputMust("逆变器SN码", "inverter_sn_code", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                    addInputMust("逆变器效验码", "inverter_check_code", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                    addInputMust("采集器SN码", "collector_sn_code", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                    addInputMust("采集器效验码", "collector_check_code", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            }
            // Preparation section: three required picture fields, each prefilled from the matching
            // node_8 field when present.
            addNested("施工前期准备", null, null, null, FormArrayList {
                addMediaMust(
                    "施工交底表",
                    "construction_table_pic",
                    node8?.construction_table_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    // The tip lambda reads name and field from the form passed in at tap time.
                    // That lets the same lambda shape be copied onto every picture field without
                    // naming each one.
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "安保措施",
                    "security_pic",
                    node8?.security_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "物料确认单",
                    "material_confirm_pic",
                    node8?.material_confirm_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
            // Engineering picture section: twelve required picture fields, each with the same help
            // icon and tip behaviour as the preparation section.
            addNested("工程图片", null, null, null, FormArrayList {
                addMediaMust(
                    "施工信息确认图片",
                    "confirmation_pic",
                    node8?.confirmation_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "基础定位图",
                    "positioning_pic",
                    node8?.positioning_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "支架整体图",
                    "bracket_pic",
                    node8?.bracket_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "方阵整体图",
                    "matrix_pic",
                    node8?.matrix_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "方阵倾角方位角照片",
                    "matrix_horn_pic",
                    node8?.matrix_horn_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "配电箱照片",
                    "ele_box_pic",
                    node8?.ele_box_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "电气设备整体图",
                    "ele_equipment_pic",
                    node8?.ele_equipment_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                // The inverter nameplate picture sits here next to the electrical pictures,
                // separate from the inverter code cards above.
                addMediaMust(
                    "逆变器铭牌",
                    "inverter_brand_pic",
                    node8?.inverter_brand_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "直流电压照片",
                    "voltage_pic",
                    node8?.voltage_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "接地照片",
                    "ground_pic",
                    node8?.ground_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "加固照片",
                    "reinforcement_pic",
                    node8?.reinforcement_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                addMediaMust(
                    "防水照片",
                    "waterproof_pic",
                    node8?.waterproof_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
            // Last section: one required self-check picture and one optional "other" picture.
            addNested("其他图片", null, null, null, FormArrayList {
                addMediaMust(
                    "自检表",
                    "self_checking_pic",
                    node8?.self_checking_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
                // addMedia rather than addMediaMust makes other_pic the only optional field in
                // this form; every other field is added with a Must variant.
                addMedia(
                    "其他",
                    "other_pic",
                    node8?.other_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node8Activity, form.name, form.field) }
                }
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    /**
     * Option loader for the brand selects. It calls block exactly once per request, with the brand
     * list on success or with null on failure, so the select can tell a failed load from a loaded
     * one.
     */
    fun getMaterialBrand(block: (options: ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest<MaterialBrandEntity> {
            // Requests the brand index, passing 1 as the argument.
            api { MaterialBrandAPI.service.index(1) }
            // A loading message is shown for the duration of the request and removed in onEnd.
            onStart { showLoading("获取产品名称") }
            onSuccess {
                // A missing or empty list is raised as an EMPTY HttpException instead of being
                // passed on, so this branch never hands block an empty list.
                if (it?.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // it is non-null here because the check above throws when it or its list is null.
                block(it!!.list)
            }
            // Passes null so the waiting select is still answered when the request fails.
            onFailed { block(null) }
            // Hides the loading message shown in onStart.
            onEnd { hideLoading() }
        }
    }
}
