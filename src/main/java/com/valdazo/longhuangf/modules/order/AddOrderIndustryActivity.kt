/*
 * Builds a four-section form for creating an industry order, then checks it and submits it through
 * IndustryAPI. initContent fills the shared formAdapter with nested sections. Two select fields
 * carry linkage callbacks that show or hide their dependent fields. The partner select loads its
 * options on demand through getPartner. A click on the operation button sends complete form data
 * to add, which stamps fixed fields, posts the request, sends a tag and finishes the screen on
 * success.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.logE
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndustryAPI
import com.valdazo.longhuangf.api.PartnersAPI
import com.valdazo.longhuangf.databinding.ActivityAddOrderIndustryBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.form.bean.FormInput

class AddOrderIndustryActivity : BindingActivity<ActivityAddOrderIndustryBinding>() {
    private val formAdapter = FormAdapter(true, "创建")

    override fun initBinding() = ActivityAddOrderIndustryBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = formAdapter
        // The four listener arguments are ignored. The data is logged every time, but add runs
        // only when checkDataIsComplete returns true; otherwise nothing further happens here.
        formAdapter.setOnOperationClickListener { _, _, _, _ ->
            formAdapter.getContentData().toString().logE()
            if (formAdapter.checkDataIsComplete()) {
                // add writes extra properties into the JsonObject it receives before sending it.
                add(formAdapter.getContentData())
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        formAdapter.setNewInstance {
            addNested("基本信息", null, null, null, FormArrayList {
                addSelectMust(
                    "合作模式", "internet_access_mode", null, null,
                    arrayListOf(
                        SelectItem("0", "自发自用余电上网"),
                        SelectItem("1", "全额上网"),
                        SelectItem("2", "全额消纳"),
                    )
                ).contentLinkageCallback = { form, _, sequence ->
                    if (sequence == "0") {
                        // Sequence "0" reveals the discount price input and the twelve-month bill
                        // file. Any other sequence hides both and nulls their content, so a value
                        // entered under an earlier choice does not linger in the form.
                        form.find("discounts") { it.isVisible = true }
                        form.find("electricity_bill") { it.isVisible = true }
                    } else {
                        form.find("discounts") {
                            it.isVisible = false
                            it.content = null
                        }
                        form.find("electricity_bill") {
                            it.isVisible = false
                            it.content = null
                        }
                    }
                }
                addInputMust("项目名称", "company_name", null)
                addAddressMust("项目地址", "address", null, "area_id", null, "area_text", null)
                addInputMust("变压器容量", "transformer_capacity", null, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("变压器台数", "transformer_num", null, FormInput.CHILD_TYPE_NUMBER)
                addInputMust("燃煤基准价", "coal_price", null, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("居间费用", "middle_price", null, FormInput.CHILD_TYPE_DECIMAL)
                addSelectMust(
                    "安装基础结构", "roof_structure", null, null,
                    arrayListOf(
                        SelectItem("0", "彩钢"), SelectItem("1", "预制板"), SelectItem("2", "混凝土"),
                        SelectItem("3", "铝镁合金"), SelectItem("4", "上人屋顶"), SelectItem("5", "不上人屋顶")
                    )
                )
                addInputMust("预安装角度", "install_angle", null, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("预安装面积", "roof_area", null, FormInput.CHILD_TYPE_DECIMAL)
                addInputMust("预装机规模", "component_all", null, FormInput.CHILD_TYPE_NUMBER)
                // discounts and rent use addInput rather than addInputMust, unlike the required
                // fields above them.
                addInput("意向打折电价", "discounts", null, FormInput.CHILD_TYPE_DECIMAL)
                addInput("业主意向租金", "rent", null, FormInput.CHILD_TYPE_DECIMAL)

                addSelectYesNoMust("业主手续是否齐全", "is_routine", null)
                addSelectYesNoMust("电网接入条件是否允许", "is_ok", null)
            }, R.drawable.ic_form_edit)
            addNested("居间方意向", null, null, null, FormArrayList {
                // The linkage here keys on sequence "1": it shows e_price and partner_id. Any
                // other sequence hides both and clears them, the same way as the cooperation-mode
                // callback.
                addSelectYesNoMust("是否有小E", "is_e", null).contentLinkageCallback = { form, _, sequence ->
                    if (sequence == "1") {
                        form.find("e_price") { it.isVisible = true }
                        form.find("partner_id") { it.isVisible = true }
                    } else {
                        form.find("e_price") {
                            it.isVisible = false
                            it.content = null
                        }
                        form.find("partner_id") {
                            it.isVisible = false
                            it.content = null
                        }
                    }
                }
                addInputMust("小E预计费用", "e_price", null, FormInput.CHILD_TYPE_DECIMAL)
                // The trailing lambda passes the select's option callback straight to getPartner,
                // so options are fetched from the server when this field asks for them.
                addSelectMust("小E合伙人", "partner_id", null, null, null) { getPartner(it) }
                addInputMust("特殊情况说明", "remarks", null)
            }, R.drawable.ic_form_edit)
            addNested("厂区基本情况", null, null, null, FormArrayList {
                addFile("总平面图", "general_layout_pic", null)
                addFile("建筑结构图", "building_structure_pic", null)
                addFile("电气系统图", "electrical_system_pic", null)
                // electricity_bill is one of the two keys toggled by the internet_access_mode
                // callback in the first section.
                addFile("十二个月峰平谷电费清单", "electricity_bill", null)
                addMediaMust("航拍俯视图", "hp_roof_pic", null)
                addMediaMust("安装位置正南图", "roof_south_pic", null)
                addMediaMust("安装位置东南图", "roof_southeast_pic", null)
                addMediaMust("安装位置西南图", "roof_southwest_pic", null)
                addMediaMust("内部屋顶结构", "inside_eaves_pic", null)
                addMediaMust("遮挡物照片", "screen_pic", null)
            }, R.drawable.ic_form_edit)
            addNested("产权信息", null, null, null, FormArrayList {
                addMedia("营业执照", "business_license_pic", null)
                addMedia("不动产权证", "real_estate_certificate_pic", null)
                addMedia("建设规划许可证", "construction_planning_permit_pic", null)
                addMedia("土地证", "land_certificates_pic", null)
            }, R.drawable.ic_form_edit)
        }
    }

    //获取施工人员
    private fun getPartner(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api {
                // Page 1 with a page size of 10000 fetches the partner list in a single request
                // rather than paging.
                PartnersAPI.service.index(1, 10000)
            }
            onStart {
                showLoading("获取施工人员")
            }
            onSuccess {
                val data = ArrayList<BaseSelectItem>()
                it?.list?.forEach {
                    // Only entries whose type equals "2" become options, using id as the value and
                    // partner_title as the label. For example, three returned partners with types
                    // "1", "2", "2" yield two options.
                    if (it.type == "2") {
                        data.add(SelectItem(it.id, it.partner_title))
                    }
                }
                // When nothing matches or the list is null, block is never called, so the select
                // receives no options. The toast appears only while the adapter is editable.
                if (data.isNullOrEmpty()) {
                    if (formAdapter.isEditable) "暂无合伙人可选".showToast()
                } else {
                    block(data)
                }
            }
            onFailed {
                it.message.showToast()
            }
            onEnd {
                // This pairs with showLoading in onStart so the loading indicator is removed when
                // the request ends.
                hideLoading()
            }
        }
    }

    private fun add(json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                // These properties are added inside the api block, right before the request body
                // is built. order_type is always "10" and product_id is always "17", and admin_id
                // comes from the stored account id.
                json.addProperty("admin_id", MMKVAccount.Id.get())
                json.addProperty("order_type", "10")
                json.addProperty("product_id", "17")
                IndustryAPI.service.add(json.toRequestBody())
            }
            onStart {
                showLoading("创建中")
            }
            // On success the screen shows a toast, sends the tag, then closes. Nothing after
            // finish depends on this activity staying alive.
            onSuccessMessage {
                "创建成功".showToast()
                // The "createOrderIndustry" tag is sent through the core channel, so code
                // listening for that tag elsewhere can react to the new order.
                sendTag("createOrderIndustry")
                finish()
            }
            onFailed {
                // On failure the screen stays open with the entered data, so the user can try
                // again.
                it.message.showToast()
            }
            onEnd {
                hideLoading()
            }
        }
    }
}
