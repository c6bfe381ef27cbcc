/*
 * Builds a form from node_3 of a NodeEntity with three card sections (basic details, bank card,
 * attachments) and optional contract operation rows, and links OCR recognition to the ID card and
 * bank card image fields. When ocrIsAvailable is true, each of those image fields gets a linkage
 * callback. Once its first media item is NORMAL and has a local file, the callback sends that file
 * to the OCR SDK and writes the recognized values into sibling fields, found by field key through
 * the LinkageForm. A loading indicator is shown before each request and hidden in both the result
 * and error callbacks. Clicking a contract row opens a web page, and the phone key is dropped from
 * the JSON before saving.
 */
package com.valdazo.longhuangf.modules.node

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.ocrIsAvailable
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.utils.TimeUtils
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormMedia
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.modules.node.utils.NodeTipsUtils
import com.valdazo.longhuangf.web.startWebActivity
import android.view.View
import java.io.File
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node3Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node3 = nodeEntity.node_3
            val basic = FormArrayList {
                // Uses the saved node_3 phone first; if node3 or its phone is null, it falls back
                // to the "phone" intent extra.
                val phone = node3?.phone ?: intent.getStringExtra("phone")
                addText("客户手机号", "phone", phone)
                // The option keys "1" and "2" are the same values the front ID card OCR callback
                // writes into "sex", so the two must stay in step.
                addSelectYesNoMust("性别", "sex", node3?.sex, arrayListOf(SelectItem("1", "男"), SelectItem("2", "女")))
                addInputMust("年龄", "age", node3?.age, FormInput.CHILD_TYPE_AGE, "岁")
                addMediaMust("身份证正面", "idcard_z", node3?.idcard_z, 1).apply {
                    // Without OCR the field gets no callback, and the ID number and gender stay
                    // manual entries.
                    if (ocrIsAvailable) this.contentLinkageCallback = configIdCardZLinkage()
                }
                addMediaMust("身份证反面", "idcard_f", node3?.idcard_f, 1).apply {
                    if (ocrIsAvailable) this.contentLinkageCallback = configIdCardFLinkage()
                }
                addInputMust("身份证号", "id_card", node3?.id_card, FormInput.CHILD_TYPE_ID_CARD)
                addInputMust("身份证有效期", "id_card_term", node3?.id_card_term)
                addSelectMust("报装类型", "install_type", node3?.install_type, null, arrayListOf(SelectItem("1", "企业"), SelectItem("2", "个人")))
            }
            addNested("基本资料", null, null, null, basic, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            // A null or empty list adds no row, and a single entry gets the plain title. With
            // several entries each title gets a 1-based suffix, so three entries give titles
            // ending 1, 2 and 3. Every row shares the field "contract", which
            // onOperationClickChild dispatches on.
            node3?.contract?.let {
                if (it.isNotEmpty()) {
                    if (it.size == 1) {
                        addOperation("合同", false, "contract").content = it[0]
                    } else {
                        it.forEachIndexed { index, item ->
                            addOperation("合同${index + 1}", false, "contract").content = item
                        }
                    }
                }
            }
            val bank = FormArrayList {
                addTip("此银行卡会作为结算使用，请保证填写本人银行卡")
                addMediaMust("银行卡", "bankcard_pic", node3?.bankcard_pic, 1).apply {
                    if (ocrIsAvailable) this.contentLinkageCallback = configBankCardLinkage()
                }
                addInputMust("银行卡号", "bank_no", node3?.bank_no, FormInput.CHILD_TYPE_BANK)
                addInputMust("所属银行", "bank_name", node3?.bank_name)
                addInputMust("开户行名称", "bank_title", node3?.bank_title)
                addInputMust("银行预留手机号", "reserved_phone", node3?.reserved_phone, FormInput.CHILD_TYPE_PHONE)
            }
            addNested("银行卡", null, null, null, bank, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            val attachment = FormArrayList {
                addMedia("户口主页", "homepage_pic", node3?.homepage_pic).apply {
                    this.otherIcon = R.drawable.ic_help
                    // The help icon passes this row's name and field to NodeTipsUtils, so each
                    // attachment row gets its own tips.
                    this.otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node3Activity, form.name, form.field) }
                }
                addMedia("户口个人页", "mypage_pic", node3?.mypage_pic).apply {
                    this.otherIcon = R.drawable.ic_help
                    this.otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node3Activity, form.name, form.field) }
                }
                addMedia("房屋证明", "certificate_pic", node3?.certificate_pic).apply {
                    this.otherIcon = R.drawable.ic_help
                    this.otherBlock = { _, _, form -> NodeTipsUtils.getTips(this@Node3Activity, form.name, form.field) }
                }
                // The handwritten contract row appears only when node3 has a non-empty
                // uplode_contract. A null or empty value omits it.
                node3?.uplode_contract?.let {
                    if (it.isNotEmpty()) {
                        addMedia("手签合同", "uplode_contract", node3?.uplode_contract)
                    }
                }
            }
            addNested("附件", null, null, null, attachment, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    /**
     * The returned lambda ignores its text argument and looks only at the first media item. It
     * runs OCR only when that item is NORMAL with a local file, so any other state does nothing.
     */
    fun configIdCardZLinkage(): (LinkageForm, BaseForm, CharSequence?) -> Unit = { linkage, base, _ ->
        if (base is FormMedia && base.mediaData.isNotEmpty() && base.mediaData[0].mediaState == MediaBean.MediaState.NORMAL && base.mediaData[0].localMedia != null) {
            showLoading("身份证正面识别")
            OCR.getInstance(this).recognizeIDCard(IDCardParams().apply {
                idCardSide = "front"
                // The guard above has already checked that localMedia is non-null, which the !!
                // relies on.
                imageFile = File(base.mediaData[0].localMedia!!.availablePath)
            }, object : OnResultListener<IDCardResult> {
                override fun onResult(result: IDCardResult?) {
                    // A null result writes nothing, but hideLoading below still runs.
                    result?.let {
                        val gender = result.gender
                        if (gender != null && gender.words != null) {
                            // Only the two recognized gender words map to a key. Any other text
                            // leaves "sex" unchanged.
                            when (gender.words) {
                                "男" -> linkage.find("sex") { it.content = "1" }
                                "女" -> linkage.find("sex") { it.content = "2" }
                            }
                        }
                        val idNumber = result.idNumber
                        if (idNumber != null && idNumber.words != null) {
                            linkage.find("id_card") { it.content = result.idNumber.words }
                        }
                    }
                    hideLoading()
                }

                // Shows the SDK message, or a fixed fallback when it is null, and hides the
                // loading indicator so it cannot stay on screen after a failed request.
                override fun onError(error: OCRError?) {
                    showToast(error?.message ?: "无法进行识别操作")
                    hideLoading()
                }
            })
        }
    }

    fun configIdCardFLinkage(): (LinkageForm, BaseForm, CharSequence?) -> Unit = { linkage, base, _ ->
        if (base is FormMedia && base.mediaData.isNotEmpty() && base.mediaData[0].mediaState == MediaBean.MediaState.NORMAL && base.mediaData[0].localMedia != null) {
            showLoading("身份证反面识别")
            OCR.getInstance(this).recognizeIDCard(IDCardParams().apply {
                idCardSide = "back"
                imageFile = File(base.mediaData[0].localMedia!!.availablePath)
            }, object : OnResultListener<IDCardResult> {
                override fun onResult(result: IDCardResult?) {
                    result?.let {
                        if (it.expiryDate != null && it.expiryDate.words != null) {
                            // Only an eight-character expiry value is used. Any other length exits
                            // the let without touching "id_card_term", while hideLoading after the
                            // let still runs.
                            if (it.expiryDate.words.length != 8) return@let
                            val expiryDate = TimeUtils.string2Millis(it.expiryDate.words, "yyyyMMdd")
                            // If parsing with yyyyMMdd returns -1L, the raw eight characters are
                            // written. Otherwise the value is reformatted as yyyy-MM-dd.
                            if (expiryDate == -1L) {
                                linkage.find("id_card_term") { it.content = result.expiryDate.words }
                            } else {
                                linkage.find("id_card_term") { it.content = TimeUtils.millis2String(expiryDate, "yyyy-MM-dd") }
                            }
                        }
                    }
                    hideLoading()
                }

                override fun onError(error: OCRError?) {
                    showToast(error?.message ?: "无法进行识别操作")
                    hideLoading()
                }
            })
        }
    }

    /**
     * Same guard and loading flow as the ID card callbacks, but no card side is set. Only
     * "bank_no" and "bank_name" are filled, and "bank_title" and "reserved_phone" stay manual.
     */
    fun configBankCardLinkage(): (LinkageForm, BaseForm, CharSequence?) -> Unit = { linkage, base, _ ->
        if (base is FormMedia && base.mediaData.isNotEmpty() && base.mediaData[0].mediaState == MediaBean.MediaState.NORMAL && base.mediaData[0].localMedia != null) {
            showLoading("银行卡识别")
            OCR.getInstance(this).recognizeBankCard(BankCardParams().apply {
                imageFile = File(base.mediaData[0].localMedia!!.availablePath)
            }, object : OnResultListener<BankCardResult> {
                override fun onResult(result: BankCardResult?) {
                    result?.let {
                        if (it.bankCardNumber != null) {
                            // Spaces in the recognized number are removed, so "1234 5678" becomes
                            // "12345678" before it reaches the bank card input.
                            linkage.find("bank_no") { it.content = result.bankCardNumber.replace(" ", "") }
                        }
                        if (it.bankName != null) {
                            linkage.find("bank_name") { it.content = result.bankName }
                        }
                    }
                    hideLoading()
                }

                override fun onError(error: OCRError?) {
                    showToast(error?.message ?: "无法进行识别操作")
                    hideLoading()
                }
            })
        }
    }

    override fun onOperationClickChild(currentAdapter: FormAdapter?, isRoot: Boolean, view: View, item: FormOperation) {
        // Only "contract" rows are handled, and the row's name and content are passed on as the
        // web page arguments. Other operation fields are ignored.
        when (item.field) {
            "contract" -> startWebActivity(item.name, item.content)
        }
    }

    override suspend fun saveDataHandle(json: JsonObject) {
        // The phone is only shown as text in the form. Removing it here keeps it out of the saved
        // JSON.
        json.remove("phone")
    }
}
