/*
 * Builds the editable form for one node from nodeEntity.node_60 and fills each field from it, or
 * leaves it blank when the record is null. The fields sit in four card sections. Two select fields
 * use linkage callbacks to show or hide dependent fields by key. The partner select gets its
 * options from getPartner, which fetches partners from the server and keeps only those of type
 * "2".
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.PartnersAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node60Activity : BaseNodeActivity() {
    /**
     * setNewInstance replaces the adapter's whole item list, so each call rebuilds every section
     * from the entity.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(FormArrayList {
            val node60 = nodeEntity.node_60
            /** 基本信息 */
            addNested("基本信息", null, null, null, FormArrayList {
                // The linkage keys "discounts" and "electricity_bill" must match field keys added
                // further down, or find matches nothing.
                addSelectMust(
                    "合作模式", "internet_access_mode", node60?.internet_access_mode, null,
                    arrayListOf(
                        SelectItem("0", "自发自用余电上网"),
                        SelectItem("1", "全额上网"),
                        SelectItem("2", "全额消纳"),
                    )
                ).contentLinkageCallback = { linkage, _, sequence ->
                    if (sequence == "0") {
                        // Only mode "0" shows the discount price input and the electricity bill
                        // file.
                        linkage.find("discounts") { it.isVisible = true }
                        linkage.find("electricity_bill") { it.isVisible = true }
                    } else {
                        // For any other mode, hiding also sets content to null. A value entered
                        // under mode "0" is dropped after switching to, say, "1", and is not
                        // restored on switching back.
                        linkage.find("discounts") { it.isVisible = false; it.content = null }
                        linkage.find("electricity_bill") { it.isVisible = false; it.content = null }
                    }
                }
                // The project name uses addInput rather than addInputMust, so it is the only
                // optional field in this section.
                addInput("项目名称", "company_name", node60?.company_name)
                addAddressMust(
                    "项目地址", "address", node60?.address,
                    "area_id", node60?.area_id, "area_text", node60?.area_text,
                )
                addInputMust("变压器容量", "transformer_capacity", node60?.transformer_capacity, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("变压器台数", "transformer_num", node60?.transformer_num, FormInput.CHILD_TYPE_NUMBER)
                addInputMust("燃煤基准价", "coal_price", node60?.coal_price, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("居间费用", "middle_price", node60?.middle_price, FormInput.CHILD_TYPE_DECIMAL)
                addSelectMust(
                    "安装基础结构", "roof_structure", node60?.roof_structure, null, arrayListOf(
                        SelectItem("0", "彩钢"),
                        SelectItem("1", "预制板"),
                        SelectItem("2", "混凝土"),
                        SelectItem("3", "铝镁合金"),
                        SelectItem("4", "上人屋顶"),
                        SelectItem("5", "不上人屋顶"),
                    )
                )
                addInputMust("预安装角度", "install_angle", node60?.install_angle, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("预安装面积", "roof_area", node60?.roof_area, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("预装机规模", "component_all", node60?.component_all, FormInput.CHILD_TYPE_NUMBER)
                // The discount price input is optional, and its visibility follows the cooperation
                // mode set above.
                addInput("意向打折电价", "discounts", node60?.discounts, FormInput.CHILD_TYPE_DECIMAL)
                addInput("业主意向租金", "rent", node60?.rent, FormInput.CHILD_TYPE_DECIMAL)
                addSelectYesNoMust("业主手续是否齐全", "is_routine", node60?.is_routine)
                addSelectYesNoMust("电网接入条件是否允许", "is_ok", node60?.is_ok)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            /** 居间方意向 */
            addNested("居间方意向", null, null, null, FormArrayList {
                // Only "1" shows the cost and partner fields; any other value hides them and
                // clears their content.
                addSelectYesNoMust("是否有小E", "is_e", node60?.is_e)
                    .contentLinkageCallback = { linkage, _, sequence ->
                        if (sequence == "1") {
                            linkage.find("e_price") { it.isVisible = true }
                            linkage.find("partner_id") { it.isVisible = true }
                        } else {
                            linkage.find("e_price") { it.isVisible = false; it.content = null }
                            linkage.find("partner_id") { it.isVisible = false; it.content = null }
                        }
                    }
                // Both e_price and partner_id are "Must" fields, yet the callback above can hide
                // and empty them.
                addInputMust("小E预计费用", "e_price", node60?.e_price, FormInput.CHILD_TYPE_DECIMAL)
                // The options argument is null, and the trailing lambda passes the loader's
                // callback to getPartner, which supplies the list from the server.
                addSelectMust("小E合伙人", "partner_id", node60?.partner_id, null, null) { getPartner(it) }
                addInputMust("特殊情况说明", "remarks", node60?.remarks)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            /** 厂区基本情况 */
            addNested("厂区基本情况", null, null, null, FormArrayList {
                addFile("总平面图", "general_layout_pic", node60?.general_layout_pic)
                addFile("建筑结构图", "building_structure_pic", node60?.building_structure_pic)
                addFile("电气系统图", "electrical_system_pic", node60?.electrical_system_pic)
                // The bill list is the file field that the cooperation mode shows or hides.
                addFile(
                    "十二个月峰平谷电费清单", "electricity_bill", node60?.electricity_bill
                )
                addMediaMust("航拍俯视图", "hp_roof_pic", node60?.hp_roof_pic)
                addMediaMust("安装位置正南图", "roof_south_pic", node60?.roof_south_pic)
                addMediaMust("安装位置东南图", "roof_southeast_pic", node60?.roof_southeast_pic)
                addMediaMust("安装位置西南图", "roof_southwest_pic", node60?.roof_southwest_pic)
                addMediaMust("内部屋顶结构", "inside_eaves_pic", node60?.inside_eaves_pic)
                addMediaMust("遮挡物照片", "screen_pic", node60?.screen_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            /** 产权信息 */
            addNested("产权信息", null, null, null, FormArrayList {
                // All four property documents use addMedia rather than addMediaMust, so this whole
                // section is optional.
                addMedia("营业执照", "business_license_pic", node60?.business_license_pic)
                addMedia("不动产权证", "real_estate_certificate_pic", node60?.real_estate_certificate_pic)
                addMedia(
                    "建设规划许可证",
                    "construction_planning_permit_pic",
                    node60?.construction_planning_permit_pic
                )
                addMedia("土地证", "land_certificates_pic", node60?.land_certificates_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        })
    }

    /**
     * Calls block only with a non-empty list; when nothing matches, block is never called, and the
     * select gets no options.
     */
    fun getPartner(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            // Page 1 with a size of 10000 fetches partners in one request instead of paging.
            api { PartnersAPI.service.index(1, 10000) }
            // The loading shown here is hidden in onEnd.
            onStart { showLoading("获取合伙人") }
            onSuccess {
                val list = ArrayList<BaseSelectItem>()
                // A null response or null list leaves the result empty. Only type "2" partners are
                // kept, as id and partner_title; for example, types "1", "2", "2" give two
                // options.
                it?.list?.forEach { p -> if (p.type == "2") list.add(SelectItem(p.id, p.partner_title)) }
                if (list.isEmpty()) {
                    // The empty-list toast appears only while the form is editable; otherwise the
                    // call ends with no message.
                    if (formAdapter.isEditable) showToast("暂无合伙人可选")
                } else {
                    block(list)
                }
            }
            // A failed request shows its message, and onEnd still hides the loading.
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
