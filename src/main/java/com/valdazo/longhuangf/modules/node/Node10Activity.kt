/*
 * Builds the editable form for this node from the node_10 data of a NodeEntity. The form has a
 * repeatable meter group with one pre-filled card per existing meter and a blank card template for
 * new ones, then a card of grid-connection fields and a card of photo uploads. configForm
 * assembles everything inside formAdapter.setNewInstance. The company select is filled on demand
 * by configCompanyList, which requests the list for the order id carried in the launching intent
 * and hands the result back to the select's callback.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.ocrIsAvailable
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.AgentAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.modules.node.utils.NodeTipsUtils
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormDate

class Node10Activity : BaseNodeActivity() {
    /**
     * Every value is read through node10 with safe calls. A missing node_10 therefore produces the
     * same layout with empty fields and no pre-filled meter cards.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node10 = nodeEntity.node_10
            val size = node10?.ele_number?.size ?: 0
            val generatorSize = node10?.generator_number?.size ?: 0
            // The card count comes only from the ele_number and generator_number lists. For
            // example, 3 meter numbers and 2 generation numbers give 3 cards, and the third card's
            // generator_number is filled from getOrNull(2), which is null. A null node10 gives 0
            // cards.
            val repeatCount = maxOf(size, generatorSize)
            // One nested group per meter, pre-filled from the existing node data
            addNestedList("电表信息", null, null, FormArrayList {
                // The same index is used for ele_number, generator_number and electric_uid, so
                // each card holds the entries that sit at the same position in those lists.
                for (index in 0 until repeatCount) {
                    addNested(null, null, null, null, FormArrayList {
                        // Each of these three inputs uses FormInput.CHILD_TYPE_ENGLISH. When
                        // ocrIsAvailable is true, it also gets the OCR icon and the block from
                        // configOcrBlock.
                        addInputMust(
                            "光伏专用电表号",
                            "ele_number",
                            node10?.ele_number?.getOrNull(index),
                            FormInput.CHILD_TYPE_ENGLISH
                        ).apply {
                            // The check runs once per field while the form is built, so a change
                            // in ocrIsAvailable is not picked up until configForm runs again.
                            if (ocrIsAvailable) {
                                otherIcon = R.drawable.ic_ocr
                                otherBlock = configOcrBlock()
                            }
                        }
                        addInputMust(
                            "发电户号",
                            "generator_number",
                            node10?.generator_number?.getOrNull(index),
                            FormInput.CHILD_TYPE_ENGLISH
                        ).apply {
                            if (ocrIsAvailable) {
                                otherIcon = R.drawable.ic_ocr
                                otherBlock = configOcrBlock()
                            }
                        }
                        addInputMust(
                            "用电户号",
                            "electric_uid",
                            node10?.electric_uid?.getOrNull(index),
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
                // Empty group created when the user adds another meter
                FormNested(null, null, null, null, FormArrayList {
                    // The template uses the same field keys and OCR setup as the pre-filled cards
                    // but passes null values. Cards added by the user and cards loaded from data
                    // therefore submit under the same keys.
                    addInputMust("光伏专用电表号", "ele_number", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                    addInputMust("发电户号", "generator_number", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                    addInputMust("用电户号", "electric_uid", null, FormInput.CHILD_TYPE_ENGLISH).apply {
                        if (ocrIsAvailable) {
                            otherIcon = R.drawable.ic_ocr
                            otherBlock = configOcrBlock()
                        }
                    }
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            }
            // combiner_no is added with addInput rather than addInputMust. The sign date is passed
            // with FormDate.CHILD_TYPE_DATE_STR, and the existing electricity_sign_time value is
            // used as given.
            addNested("并网信息", null, null, null, FormArrayList {
                addInput("汇流箱编号", "combiner_no", node10?.combiner_no)
                addDateMust(
                    "供电合同\n签订日期",
                    "electricity_sign_time",
                    node10?.electricity_sign_time,
                    null,
                    FormDate.CHILD_TYPE_DATE_STR
                )
                // Both company_id and company_name are passed so an existing choice can be shown
                // before any list has been fetched. The options come from configCompanyList, which
                // receives the select's callback.
                addSelectMust("所属公司", "company_id", node10?.company_id, node10?.company_name) {
                    configCompanyList(it)
                }
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            addNested("图片上传", null, null, null, FormArrayList {
                addMedia(
                    "供电合同图片",
                    "contract_pic",
                    node10?.contract_pic
                ).apply {
                    // Each photo field gets a help icon. Its block passes the field's own name and
                    // field key to NodeTipsUtils.getTips, so one lambda shape serves all five
                    // uploads.
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form ->
                        NodeTipsUtils.getTips(this@Node10Activity, form.name, form.field)
                    }
                }
                addMediaMust(
                    "光伏电表照片",
                    "ele_pic",
                    node10?.ele_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form ->
                        NodeTipsUtils.getTips(this@Node10Activity, form.name, form.field)
                    }
                }
                addMediaMust(
                    "电费小票",
                    "geb_pic",
                    node10?.geb_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form ->
                        NodeTipsUtils.getTips(this@Node10Activity, form.name, form.field)
                    }
                }
                addMedia(
                    "光E宝图片",
                    "fees_pic",
                    node10?.fees_pic
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form ->
                        NodeTipsUtils.getTips(this@Node10Activity, form.name, form.field)
                    }
                }
                addMedia(
                    "确认函图片",
                    "confirm_img",
                    node10?.confirm_img
                ).apply {
                    otherIcon = R.drawable.ic_help
                    otherBlock = { _, _, form ->
                        NodeTipsUtils.getTips(this@Node10Activity, form.name, form.field)
                    }
                }
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    /**
     * Calls block exactly once per completed request in the handlers shown: with the company list
     * on success, or with null from onFailed. A loading dialog surrounds the request through
     * onStart and onEnd.
     */
    fun configCompanyList(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api {
                // The order id is read from the intent extra "order_id" at the time of the
                // request. If that extra is absent, getStringExtra returns null and null is passed
                // to getCompanyList.
                AgentAPI.service.getCompanyList(intent.getStringExtra("order_id"))
            }
            onStart { showLoading("获取所属公司") }
            onSuccess { list ->
                if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // This line is reached only when the list is non-null and non-empty, because a
                // null or empty list throws an HttpException of type EMPTY just before it.
                block.invoke(list)
            }
            // A null argument tells the select that no options could be loaded.
            onFailed { block.invoke(null) }
            // hideLoading is placed in onEnd so the dialog from onStart is dismissed whether the
            // request succeeded or failed.
            onEnd { hideLoading() }
        }
    }
}
