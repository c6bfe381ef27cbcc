/*
 * Uploads a confirmation letter for an order through a one-field media form. A FormAdapter holds a
 * media field seeded from the intent's "data" string array. Its operation button sends the form's
 * JSON content to ContractAPI. On success it broadcasts the "updateContract" tag and closes the
 * screen.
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
import com.valdazo.longhuangf.databinding.ActivityConfirmLetterBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.model.MMKVAccount

class ConfirmLetterActivity : BindingActivity<ActivityConfirmLetterBinding>() {
    override fun initBinding() = ActivityConfirmLetterBinding.inflate(layoutInflater)

    private val adapter = FormAdapter(true, "上传确认函")

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        adapter.setOnOperationClickListener { _, _, _, _ ->
            uploadConfirm(adapter.getContentData())
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The field is added only when there is no saved state, so a recreated activity does not
        // add it a second time.
        if (savedInstanceState == null) {
            adapter.setNewInstance {
                // Without a "data" extra, null is passed as the field's initial list.
                addMedia(
                    "确认函",
                    "contract",
                    intent.getStringArrayExtra("data")?.toMutableList(),
                    10
                )
            }
        }
    }

    private fun uploadConfirm(json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                // The ids are written into the same JsonObject the form returned, replacing any
                // keys of the same name, and a missing order_id extra is written as JSON null.
                json.addProperty("customer_id", MMKVAccount.Id.get())
                json.addProperty("order_id", intent.getStringExtra("order_id"))
                ContractAPI.service.uploadConfirmCase(json.toRequestBody())
            }
            onStart {
                showLoading("上传中")
            }
            onSuccessMessage {
                (it ?: "上传成功").showToast()
                sendTag("updateContract")
                finish()
            }
            onFailed {
                it.message.showToast()
            }
            onEnd {
                hideLoading()
            }
        }
    }
}
