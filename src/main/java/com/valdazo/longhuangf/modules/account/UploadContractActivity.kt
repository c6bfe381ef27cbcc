/*
 * Screen for manually uploading contract media for an order. A FormAdapter holds one mandatory
 * media field, seeded from the "data" extra. Its operation button sends the form JSON, with
 * customer and order ids added, through ContractAPI. On success the screen toasts, sends the
 * "updateContract" tag and closes.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.ContractAPI
import com.valdazo.longhuangf.databinding.ActivityUploadContractBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.model.MMKVAccount

class UploadContractActivity : BindingActivity<ActivityUploadContractBinding>() {

    private val adapter = FormAdapter(true, "上传合同")

    override fun initBinding(): ActivityUploadContractBinding {
        return ActivityUploadContractBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        // The four click arguments are ignored, and nothing is sent unless checkDataIsComplete
        // returns true.
        adapter.setOnOperationClickListener { _, _, _, _ ->
            if (adapter.checkDataIsComplete()) {
                uploadContract(adapter.getContentData())
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The field is seeded only when there is no saved state, so a restored instance skips this
        // setup.
        if (savedInstanceState == null) {
            adapter.setNewInstance {
                addMediaMust(
                    "手动上传合同",
                    "contract",
                    intent.getStringArrayExtra("data")?.toMutableList()
                )
            }
        }
    }

    private fun uploadContract(json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                // This adds the ids to the adapter's JSON object in place; a missing order_id
                // extra gives a JSON null.
                json.addProperty("customer_id", MMKVAccount.Id.get())
                json.addProperty("order_id", intent.getStringExtra("order_id"))
                ContractAPI.service.uploadContract(json.toRequestBody())
            }
            onStart { showLoading("上传中") }
            onSuccessMessage { (it ?: "上传成功").showToast();sendTag("updateContract");finish() }
            onFailed { it.message.showToast() }
            onEnd { hideLoading() }
        }
    }
}
