/*
 * Shows a form for recording a cost against an order and submits it. initContent builds the
 * required fields, and initConfig attaches the adapter to the RecyclerView and listens for the
 * operation button. A click with complete data passes the form's JSON to setManagement.
 * setManagement adds order_id and admin_id to that JSON and posts it. A loading indicator spans
 * the request; success shows a toast and closes the screen, and failure shows the error message.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.IndustryAPI
import com.valdazo.longhuangf.databinding.ActivityIndustryManagementSetBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormDateTime

class SetIndustryManagementActivity : BindingActivity<ActivityIndustryManagementSetBinding>() {

    /**
     * The one adapter both builds the fields and supplies the values that get submitted.
     */
    private val adapter = FormAdapter(true, "提交")

    override fun initBinding() = ActivityIndustryManagementSetBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        // A click with any required field incomplete sends nothing; only a passing
        // checkDataIsComplete reaches setManagement.
        adapter.setOnOperationClickListener { _, _, _, _ ->
            if (adapter.checkDataIsComplete()){
                setManagement(adapter.getContentData())
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        adapter.setNewInstance {
            // The ten fixed options carry keys "1" through "10".
            addSelectMust(
                "工程费用类型", "fee_type", null, null,
                arrayListOf(
                    SelectItem("1", "人工费用"),
                    SelectItem("2", "设备费用"),
                    SelectItem("3", "租聘费用"),
                    SelectItem("4", "维修费用"),
                    SelectItem("5", "整改费用"),
                    SelectItem("6", "审计支出"),
                    SelectItem("7", "管理费用"),
                    SelectItem("8", "意外支出"),
                    SelectItem("9", "人情往来"),
                    SelectItem("10", "其他")
                )
            )
            // fee_money uses the decimal input type.
            addInputMust("工程费用金额", "fee_money", null, FormInput.CHILD_TYPE_DECIMAL)
            addDateTimeMust("发生时间", "occur_time", null, null, FormDateTime.CHILD_TYPE_DATE_STR)
            addInputMust("费用情况说明", "remark", null)
            addFileMust("日报", "daily", null)
        }
    }

    private fun setManagement(json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                // The collected form JSON is changed in place. order_id comes from the launching
                // intent's extra, so it depends on the caller having set it.
                json.addProperty("order_id", intent.getStringExtra("order_id"))
                json.addProperty("admin_id", MMKVAccount.Id.get())
                IndustryAPI.service.setIndustryManagement(json.toRequestBody())
            }
            onStart {
                showLoading("提交中")
            }
            onSuccessMessage {
                showToast("提交成功")
                // The screen closes only after a successful submission.
                finish()
            }
            onFailed {
                showToast(it.message)
            }
            onEnd {
                // Hides the indicator shown in onStart.
                hideLoading()
            }
        }
    }

}
