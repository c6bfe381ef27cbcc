/*
 * Loads an order's profit settlement bank card record into an editable form and posts the edited
 * form back for the same "order_id" extra. initConfig wires the status layout retry, edit mode and
 * submit listener to the shared adapter, and initContent starts the first load through
 * getProfitBank. onOperationClick checks the form and submits it. When OCR is available,
 * configBankCardLinkage reads the chosen card photo and fills the card number and bank name inputs
 * in the same group.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.ocrIsAvailable
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.exception.HttpException
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ContractAPI
import com.valdazo.longhuangf.databinding.ActivityProfitBankBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormMedia
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.model.ProfitBankEntity
import java.io.File
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class ProfitBankActivity : BindingActivity<ActivityProfitBankBinding>(), OnOperationClickListener {

    override fun initBinding() = ActivityProfitBankBinding.inflate(layoutInflater)

    /**
     * One adapter instance lives for the whole activity; each reload replaces its contents through
     * setNewInstance instead of creating a new adapter.
     */
    private val adapter = FormAdapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry runs the full load again, so the progress, success or failure states are shown the
        // same way as on first entry.
        binding.statusLayout.setOnRetryListener {
            getProfitBank()
        }
        // Without the extra, the form opens read-only.
        adapter.isEditable = intent.getBooleanExtra("isEditable", false)
        adapter.operationText = "提交"
        adapter.onOperationClickListener = this
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getProfitBank()
    }

    private fun getProfitBank() {
        lifecycleScope.launchRequest {
            api { ContractAPI.service.getProfitBankInfo(intent.getStringExtra("order_id")) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            // A null body leaves every field unset, so the group still renders with empty inputs.
            onSuccess { data: ProfitBankEntity? ->
                adapter.setNewInstance {
                    // The string keys here are the field names that getContentData sends and that
                    // the OCR callback looks up with linkage.find, so any key change must be made
                    // in both places.
                    addNested("银行卡", null, null, null, FormArrayList {
                        addTip("此银行卡会作为结算使用，请保证填写本人银行卡")
                        addMediaMust(
                            "银行卡",
                            "bankcard_profit_pic",
                            data?.bankcard_profit_pic,
                            1
                        ).apply {
                            // Without OCR the photo field gets no linkage callback, and picking a
                            // photo fills nothing.
                            if (ocrIsAvailable) {
                                contentLinkageCallback = configBankCardLinkage()
                            }
                        }
                        addInputMust(
                            "银行卡号",
                            "bank_no_profit",
                            data?.bank_no_profit,
                            FormInput.CHILD_TYPE_BANK
                        )
                        addInputMust("所属银行", "bank_name_proift", data?.bank_name_proift)
                        addInputMust("开户行名称", "bank_title_profit", data?.bank_title_profit)
                        addInputMust(
                            "银行预留手机号",
                            "reserved_phone_proift",
                            data?.reserved_phone_proift,
                            FormInput.CHILD_TYPE_PHONE
                        )
                    }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                }
                // Switch to the content view only after the adapter holds the new form.
                binding.statusLayout.showSuccess()
            }
            // Empty and network failures get their own status views, and every other type shows
            // the exception message.
            onFailed { e ->
                when (e.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                }
            }
        }
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // An incomplete form stops here and sends no request.
        if (!this.adapter.checkDataIsComplete()) return
        lifecycleScope.launchRequest {
            api {
                // The form is read when the request runs, and order_id is added to that same
                // object before it is posted.
                val contentData = this@ProfitBankActivity.adapter.getContentData()
                contentData.addProperty("order_id", intent.getStringExtra("order_id"))
                ContractAPI.service.saveProfitBank(contentData)
            }
            onStart { showLoading("提交中") }
            onSuccessMessage {
                showToast("提交成功")
                // Closing the screen after a successful save means the saved data is not shown
                // again here.
                finish()
            }
            onFailed { showToast(it.message) }
            // Hides the loading dialog opened in onStart.
            onEnd { hideLoading() }
        }
    }

    /**
     * Builds the linkage callback for the photo field. Calls for any form other than FormMedia are
     * ignored.
     */
    private fun configBankCardLinkage(): (LinkageForm, BaseForm, CharSequence?) -> Unit =
        callback@{ linkage, baseForm, _ ->
            if (baseForm !is FormMedia) return@callback
            // Only the first media item counts, and only when it is NORMAL and has a local file,
            // since OCR needs a file path.
            if (baseForm.mediaData.isNotEmpty()
                && baseForm.mediaData[0].mediaState == MediaBean.MediaState.NORMAL
                && baseForm.mediaData[0].localMedia != null
            ) {
                // The loading dialog stays up until one of the two OCR listener methods hides it.
                showLoading("银行卡识别")
                OCR.getInstance(this).recognizeBankCard(BankCardParams().apply {
                    setImageFile(File(baseForm.mediaData[0].localMedia!!.availablePath))
                }, object : OnResultListener<BankCardResult> {
                    override fun onResult(result: BankCardResult?) {
                        result?.let {
                            // Spaces are removed before the number is filled in, so "6222 0000"
                            // becomes "62220000".
                            it.bankCardNumber?.let { value ->
                                linkage.find("bank_no_profit") { form ->
                                    form.content =
                                        value.replace(" ", "")
                                }
                            }
                            it.bankName?.let { value -> linkage.find("bank_name_proift") { form -> form.content = value } }
                        }
                        // Hides the dialog even when the result or both fields are null.
                        hideLoading()
                    }

                    override fun onError(error: OCRError?) {
                        // A null error falls back to a fixed message so the toast always has text.
                        showToast(error?.message ?: "无法进行识别操作")
                        hideLoading()
                    }
                })
            }
        }
}
