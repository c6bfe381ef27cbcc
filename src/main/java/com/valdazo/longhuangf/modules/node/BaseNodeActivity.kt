/*
 * Loads one order node into a form, lets subclasses lay out the form, and saves the edited values
 * back. On start it fetches the node using the order and node ids from the intent, stores it in
 * nodeEntity and passes it to configForm, while the status layout shows progress, success, empty,
 * network or error states. A root operation with no field runs the adapter's completeness check
 * and then nodeSave, which adds the ids, calls the saveDataHandle hook, posts the JSON and closes
 * the screen on success. Every other operation is passed to onOperationClickChild. configOcrBlock
 * returns a callback that picks one image, runs general OCR on it and lets the user choose one
 * recognized line to fill a form item.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.media.MediaPickerManager
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.http.exception.HttpException
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.provider.BaseFormProvider
import com.valdazo.longhuangf.model.NodeEntity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

abstract class BaseNodeActivity : BindingActivity<ActivityNodeBinding>(), OnOperationClickListener {

    /**
     * Only getNode sets this: it holds the node after a successful load and is reset to null on
     * any failure, so subclasses cannot assume it is present before configForm runs.
     */
    protected var nodeEntity: NodeEntity? = null
        private set
    /**
     * The adapter shared by the whole screen; its operation row uses the label passed here, and
     * onOperationClick treats a root click with a null field as the save action.
     */
    internal val formAdapter = FormAdapter(operationText = "保存")

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        // Retrying from any error state repeats the whole load.
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        // Editing stays off when the extra is absent.
        formAdapter.isEditable = intent.getBooleanExtra("is_write", false)
        formAdapter.setOnOperationClickListener(this)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    protected abstract fun configForm(nodeEntity: NodeEntity)

    protected fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id"),
                    intent.getStringExtra("node_id")
                )
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // A null body becomes an EMPTY HttpException instead of reaching configForm with
                // no data.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                // Stored before configForm is called, so subclass setup code can already read it.
                nodeEntity = it
                configForm(it)
                binding.statusLayout.showSuccess()
            }
            onFailed {
                it.printStackTrace()
                nodeEntity = null
                when (it.type) {
                    HttpException.Type.EMPTY -> {
                        // The empty-state message uses the screen title and falls back to a
                        // generic node label when no title extra was passed.
                        val title = intent.getStringExtra("title")
                        binding.statusLayout.show(
                            EmptyStatus::class,
                            "无法获取${title ?: "节点信息"}"
                        )
                    }
                    HttpException.Type.NETWORK -> {
                        binding.statusLayout.show(NetworkStatus::class)
                    }
                    else -> {
                        binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                }
            }
        }
    }

    protected open fun nodeSave(orderId: String?, json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                // The ids are written into the caller's JsonObject inside the api block, before
                // saveDataHandle runs, so the hook can read or replace them.
                json.addProperty("node_id",intent.getStringExtra("node_id"))
                json.addProperty("order_id",orderId)
                saveDataHandle(json)
                OrderAPI.service.nodeSave(json.toRequestBody())
            }
            onStart { showLoading("保存中") }
            onSuccessMessage {
                (it ?: "保存成功").showToast()
                finish()
            }
            onFailed { it.message.showToast() }
            onEnd { hideLoading() }
        }
    }

    /**
     * A suspend hook that runs inside the request block just before the upload; the default does
     * nothing.
     */
    open suspend fun saveDataHandle(json: JsonObject) {}

    /**
     * Declared final so the routing of the root save action cannot be overridden; subclasses
     * handle other clicks in onOperationClickChild.
     */
    final override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        if (isRoot && item.field == null) {
            // Saving starts only when the adapter's completeness check passes; in either case the
            // root click ends here.
            if (formAdapter.checkDataIsComplete()) {
                nodeSave(intent.getStringExtra("order_id"), formAdapter.getContentData())
            }
            return
        }
        onOperationClickChild(currentAdapter, isRoot, view, item)
    }

    open fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
    }

    /**
     * Returns a lambda instead of running it, so a form provider can call it later with its own
     * holder and item.
     */
    protected fun configOcrBlock() = { provider: BaseFormProvider,
                                       holder: BaseViewHolder,
                                       target: BaseForm ->
        MediaPickerManager.picture(this@BaseNodeActivity, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A cancelled or empty pick returns before any loading dialog is shown.
                if (result.isNullOrEmpty()) return
                showLoading("识别中")
                val ocrSDK = OCR.getInstance(this@BaseNodeActivity)
                val generalParams = GeneralParams().apply {
                    // Only the first result is used, because the picker is asked for a single
                    // image.
                    imageFile = File(result[0].availablePath)
                }
                ocrSDK.recognizeGeneral(generalParams, object : OnResultListener<GeneralResult> {
                    override fun onResult(result: GeneralResult?) {
                        val words = result?.wordList
                        if (words.isNullOrEmpty()) {
                            "识别失败".showToast()
                            hideLoading()
                            return
                        }
                        // The dialog lists the text of each recognized entry, and the chosen index
                        // maps back to the same entry in words.
                        val wordsArray = Array(words.size) { index -> words[index].words }
                        MaterialAlertDialogBuilder(this@BaseNodeActivity)
                            .setTitle("识别结果")
                            .setItems(wordsArray) { dialog, which ->
                                target.content = words[which].words
                                // Only the clicked row is refreshed after its content changes.
                                provider.notifyCurrentItem(holder)
                            }
                            .show()
                        // Loading is hidden after the dialog appears; the empty-result and onError
                        // paths hide it as well.
                        hideLoading()
                    }

                    override fun onError(error: OCRError?) {
                        "识别失败".showToast()
                        hideLoading()
                    }
                })
            }

            // Cancelling the picker does nothing, since no loading was started.
            override fun onCancel() {
            }
        })
    }
}
