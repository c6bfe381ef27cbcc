/*
 * Screen that loads one order node's business and project documents plus a material list, shows
 * them as a form, and lets the user edit and save them when opened writable. initConfig wires both
 * adapters, the buttons and the material picker, then initContent calls getNode. getNode fetches
 * the node and builds two nested form sections from node_55. The save button validates the form;
 * nodeSave then merges the form JSON with node_id, order_id and the material entries and posts it.
 * The intent extras "title", "is_write", "order_id" and "node_id" are read wherever they are
 * needed instead of being cached.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.launch
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.http.exception.HttpException
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode27Binding
import com.valdazo.longhuangf.databinding.ItemMaintainDetailMaterialBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity

class Node55Activity : BindingActivity<ActivityNode27Binding>() {

    /**
     * Holds the document fields; getNode replaces its content, and nodeSave reads it back with
     * getContentData.
     */
    private val formAdapter = FormAdapter()
    /**
     * Holds the chosen materials, fed by getNode and by the picker result; nodeSave serialises its
     * data.
     */
    private val materialAdapter = MaterialAdapter()

    override fun initBinding() = ActivityNode27Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { setTitle(it) }

        // Retrying from an error or empty status simply repeats the whole fetch.
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        // Missing "is_write" means read-only; the same flag is pushed into both adapters so fields
        // and clear icons agree.
        val editable = intent.getBooleanExtra("is_write", false)
        formAdapter.isEditable = editable

        binding.recyclerMaterialView.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerMaterialView.adapter = materialAdapter
        materialAdapter.isEditable = editable

        val btnAddMaterial = binding.btnAddMaterial
        val btnSave = binding.btnSave
        if (editable) {
            btnAddMaterial.visible()
            btnSave.visible()
        } else {
            btnAddMaterial.gone()
            btnSave.gone()
        }

        // Registered inside initConfig because the launcher must exist before the activity is
        // started. Only RESULT_OK with a "data" list replaces the material list wholesale; a
        // cancel keeps the current one.
        val materialLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                    ?.let { list -> materialAdapter.setNewInstance(list) }
            }
        }
        btnAddMaterial?.doOnClick {
            // Sends the current materials so the picker opens with the existing selection.
            materialLauncher.launch(this, MaintainSelectMaterialActivity::class) {
                putParcelableArrayListExtra("data", ArrayList(materialAdapter.data))
            }
        }

        btnSave?.doOnClick {
            // An incomplete form stops here, so no request is sent.
            if (!formAdapter.checkDataIsComplete()) return@doOnClick
            val orderId = intent.getStringExtra("order_id")
            nodeSave(orderId)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    protected fun getNode() {
        lifecycleScope.launchRequest {
            api {
                val orderId = intent.getStringExtra("order_id")
                val nodeId = intent.getStringExtra("node_id")
                OrderAPI.service.getNode(orderId, nodeId)
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null body is raised as an EMPTY HttpException, the case onFailed maps to the
                // empty status.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                // node_55 may itself be null; every field below is read with ?. so the form still
                // renders, just with blank values.
                val data55 = it.node_55
                formAdapter.setNewInstance {
                    addNested("商务资料", null, null, null, FormArrayList {
                        addFileMust("居间合同", "middle_pic", data55?.middle_pic)
                        // maxCount = 1 with the spread "pdf" array limits this entry to a single
                        // PDF file.
                        addFileMust(
                            "发改委备案证明(pdf)",
                            "ndrc_filing_certificate",
                            data55?.ndrc_filing_certificate,
                            maxCount = 1,
                            *arrayOf("pdf")
                        )
                        addFileMust(
                            "电网公司接入批复(pdf)",
                            "approval_power_grid",
                            data55?.approval_power_grid,
                            maxCount = 1,
                            *arrayOf("pdf")
                        )
                        addMediaMust("签约现场图片", "signing_pic", data55?.signing_pic)
                        addMediaMust("其他商务资料", "other_business", data55?.other_business)
                    }, R.drawable.ic_form_edit, true)
                    addNested("项目资料", null, null, null, FormArrayList {
                        addFileMust("荷载报告", "load_report", data55?.load_report)
                        addFileMust("加固方案", "reinforce", data55?.reinforce)
                        addMediaMust("施工图", "construction", data55?.construction)
                        addFileMust("设计方案", "design_plan", data55?.design_plan)
                        addMediaMust("设备清单", "device_list", data55?.device_list)
                        addFileMust(
                            "设计合同(pdf)",
                            "design_contract",
                            data55?.design_contract,
                            maxCount = 1,
                            *arrayOf("pdf")
                        )
                        // The Word-format feasibility report is the only entry added with addFile
                        // instead of a Must variant, so it is the one item the form treats as
                        // optional.
                        addFile(
                            "可研报告(word)",
                            "feasibility_study_report",
                            data55?.feasibility_study_report,
                            maxCount = 1,
                            *arrayOf("doc", "docx", "docm")
                        )
                        addMediaMust("其他技术类相关资料", "other_skill", data55?.other_skill)
                        // The project estimate is the only free-text input in the form; all other
                        // entries are files or media.
                        addInputMust("项目概算", "design_budget", data55?.design_budget)
                    }, R.drawable.ic_form_edit, true)
                }

                // With no materials, the label is hidden only in read-only mode. In writable mode
                // it keeps its layout visibility so the user still sees where added materials
                // appear.
                if (data55?.materiel_info.isNullOrEmpty()) {
                    if (!intent.getBooleanExtra("is_write", false)) binding.tvMaterial.gone()
                } else binding.tvMaterial.visible()
                // Passes null when either node_55 or materiel_info is missing, leaving the list
                // empty.
                materialAdapter.setNewInstance(data55?.materiel_info?.toMutableList())

                binding.statusLayout.showSuccess()
            }
            onFailed {
                // EMPTY shows "无法获取" plus the title, falling back to "节点信息" when no title extra
                // was given; NETWORK and all other errors get their own status views.
                when (it.type) {
                    HttpException.Type.EMPTY -> {
                        val title = intent.getStringExtra("title")
                        binding.statusLayout.show(EmptyStatus::class, "无法获取${title ?: "节点信息"}")
                    }

                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)

                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    private fun nodeSave(orderId: String?) {
        lifecycleScope.launchRequest {
            api {
                // Starts from the form's field values and then adds both ids, so they override any
                // same-named form key.
                val json = formAdapter.getContentData()
                json.addProperty("node_id", intent.getStringExtra("node_id"))
                json.addProperty("order_id", orderId)
                // Only materiel_id and num are sent per item. An empty list omits the
                // materiel_info key entirely instead of sending [].
                if (materialAdapter.data.isNotEmpty()) {
                    val materialJson = JsonArray()
                    for (i in materialAdapter.data) {
                        val childObj = JsonObject()
                        childObj.addProperty("materiel_id", i.materiel_id)
                        childObj.addProperty("num", i.num)
                        materialJson.add(childObj)
                    }
                    json.add("materiel_info", materialJson)
                }
                OrderAPI.service.nodeSave(json.toRequestBody())
            }
            onStart {
                showLoading("保存中")
            }
            // Shows the server message, or "保存成功" when none comes back, then closes the screen.
            onSuccessMessage {
                showToast(it ?: "保存成功")
                finish()
            }
            onFailed {
                showToast(it.message)
            }
            // Runs after both success and failure, so the "保存中" dialog is always dismissed.
            onEnd {
                hideLoading()
            }
        }
    }


    private class MaterialAdapter :
        BindingAdapter<MaintainMaterialItemEntity, ItemMaintainDetailMaterialBinding>() {
        /**
         * Toggling rebinds every visible row so the clear icons appear or disappear; with no rows
         * there is nothing to refresh.
         */
        var isEditable = false
            set(value) {
                field = value
                if (data.isNotEmpty()) notifyDataSetChanged()
            }

        init {
            addChildClickViewIds(R.id.iv_clear)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainDetailMaterialBinding,
            item: MaintainMaterialItemEntity
        ) {
            val binder = binding
            // Builds the label as optional group, name, count and optional unit. Group "A", name
            // "Cable", num 3 and unit "m" give "A-Cable 3m"; without group and unit it is "Cable
            // 3".
            binder.tvName.text = buildString {
                if (!item.materiel_group_text.isNullOrEmpty()) append(item.materiel_group_text).append('-')
                append(item.materiel_name).append(' ').append(item.num)
                if (!item.unit.isNullOrEmpty()) append(item.unit)
            }
            // Editable rows remove their own item on tap. Read-only rows get their listener
            // cleared so a recycled holder cannot keep a stale one.
            if (isEditable) {
                binder.ivClear.visible()
                binding.ivClear.doOnClick {
                    remove(item)
                    // Asks the list to lay out again after the removal.
                    recyclerViewOrNull?.requestLayout()
                }
            } else {
                binder.ivClear.gone()
                binding.ivClear.setOnClickListener(null)
            }
        }
    }
}
