/*
 * Shows a partner form that creates a new partner when the intent has no "data" item, and shows an
 * existing one read-only when it does. initConfig picks the mode, then builds the fields,
 * pre-filled from that item and keyed by the JSON names that getContentData later reads back.
 * initContent wires the operation button to check the form and send the collected JsonObject
 * through a request block launched in lifecycleScope.
 */
package com.valdazo.longhuangf.modules.partners

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.databinding.ActivityPartnersAddBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.PartnersListEntity
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.bean.FormInput

class AddPartnersActivity : BindingActivity<ActivityPartnersAddBinding>() {

    private val adapter = FormAdapter(true)
    /**
     * Read from the intent once, on first access; null means create mode and non-null means view
     * mode, and initConfig tests it twice to make that choice.
     */
    private val data by lazy {
        intent.getParcelableExtra<PartnersListEntity.PartnersItemEntity>("data")
    }


    override fun initBinding() = ActivityPartnersAddBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerFormView.adapter = adapter
        if (data != null) {
            setTitle("查看合伙人")
            // In view mode editing is turned off and operationText is cleared, while create mode
            // labels the operation "创建".
            adapter.isEditable = false
            adapter.operationText = null
        } else {
            setTitle("创建合伙人")

            adapter.isEditable = true
            adapter.operationText = "创建"
        }
        adapter.setNewInstance {
            addInputMust("合作方名称", "partner_title", data?.partner_title)
            addInputMust("联系人名称", "name", data?.name)
            addInputMust("联系人电话", "phone", data?.phone, FormInput.CHILD_TYPE_PHONE)
            // The codes "1" to "4" are the values stored under "type"; the linkage callback given
            // here does nothing.
            addSelectMust(
                "合作类型", "type", data?.type, null,
                arrayListOf(
                    SelectItem("1", "居间人"),
                    SelectItem("2", "小E"),
                    SelectItem("3", "设计院"),
                    SelectItem("4", "荷载"),
                )
            ).contentLinkageCallback = { _, _, _ -> }
            addInputMust("合作方实力", "strength", data?.strength)
            addInputMust("和供电局关系", "relationship", data?.relationship)
            addSelectYesNo("是否专业", "is_speciality", data?.is_speciality)
            addInput("地址", "address", data?.address)
            addSelectYesNo("全职兼职", "career", data?.career)
            addSelectYesNo("项目备案能否完成", "filings", data?.filings)
            addSelectYesNo("并网手续能否完成", "grid_tied", data?.grid_tied)
            addSelectYesNo("是否有其他合作方", "is_other", data?.is_other)
            addSelectYesNo("与他人是否已有居间并网项目", "existing_projects", data?.existing_projects)
            addSelectYesNo("小E意向如何", "small_e", data?.small_e)
            addSelectYesNo("是否有垫资能力完成小E", "pay_in", data?.pay_in)
            addInput("跟进项目1", "follow_one", data?.follow_one)
            addInput("跟进项目2", "follow_two", data?.follow_two)
            addInput("跟进项目3", "follow_three", data?.follow_three)
            addInput("纳税人识别号", "taxpayer_no", data?.taxpayer_no)
            addInput("营业执照号", "business_no", data?.business_no)
            addInput("开票地址", "ticket_address", data?.ticket_address)
            addInput("法人身份证", "legal_identity_no", data?.legal_identity_no)
            addInput("对公账户名", "public_account_name", data?.public_account_name)
            addInput("对公账号", "corporate_account", data?.corporate_account)
            addInput("开户行名称", "open_bank_name", data?.open_bank_name)
            addInput("公司地址", "company_address", data?.company_address)
            addInput("经营范围", "company_management", data?.company_management)
            addInput("库房地址", "wh_addr", data?.wh_addr)
            addInput("备注", "remarks", data?.remarks)
        }
        // Linkage is refreshed only when pre-filled values exist, and only after setNewInstance
        // has added every field, so it acts on the complete form.
        if (data != null) {
            adapter.refreshLinkage()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        adapter.setOnOperationClickListener { currentAdapter, _, _, _ ->
            with(currentAdapter) {
                // The form is sent only when checkDataIsComplete passes; if it fails, no request
                // is made.
                if (checkDataIsComplete()) {
                    addPartners(getContentData())
                }
            }
        }
    }

    private fun addPartners(json: JsonObject) {
        // The request runs in lifecycleScope, so it is bound to this activity's lifecycle, and the
        // block also receives the activity itself.
        lifecycleScope.launchRequest(AddPartnersRequestBlock(json, this))
    }
}
