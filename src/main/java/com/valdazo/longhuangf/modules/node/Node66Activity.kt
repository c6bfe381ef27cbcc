/*
 * Shows one work-order node's form and its material list, loading both from the order API and,
 * when the "is_write" extra is true, letting the user edit them and save. initConfig wires the two
 * adapters, shows or hides the add and save buttons by that flag, and registers a result launcher
 * that replaces the material list with what the material picker returns. initContent calls
 * getNode, which fills the form from node_66 of the response and switches the status layout
 * between progress, success, empty, network and error states. nodeSave merges the form content
 * with the node and order ids and the material ids and counts into one JSON body.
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
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode27Binding
import com.valdazo.longhuangf.databinding.ItemMaintainDetailMaterialBinding
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import com.valdazo.longhuangf.form.bean.FormNested

class Node66Activity : BindingActivity<ActivityNode27Binding>() {

    private val formAdapter = FormAdapter()
    private val materialAdapter = MaterialAdapter()

    override fun initBinding(): ActivityNode27Binding {
        return ActivityNode27Binding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        // The same write flag sets editability on both adapters and the visibility of both
        // buttons, so read-only mode shows no control for changing or submitting data.
        val isWrite = intent.getBooleanExtra("is_write", false)
        formAdapter.isEditable = isWrite
        //物料
        binding.recyclerMaterialView.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerMaterialView.adapter = materialAdapter
        materialAdapter.isEditable = isWrite
        if (isWrite) {
            binding.btnAddMaterial.visible()
            binding.btnSave.visible()
        } else {
            binding.btnAddMaterial.gone()
            binding.btnSave.gone()
        }
        // Registered here during setup because the Activity Result API requires registration
        // before the activity reaches the started state; registering inside the click handler
        // would throw.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                // A null result list leaves the current materials untouched, while a non-null one,
                // even an empty one, replaces them entirely.
                if (data != null) materialAdapter.setNewInstance(data)
            }
        }
        binding.btnAddMaterial.doOnClick {
            launcher.launch(this, MaintainSelectMaterialActivity::class) {
                // The current list goes out as a new ArrayList under "data", the same key read
                // back from the picker's result.
                putParcelableArrayListExtra("data", ArrayList(materialAdapter.data))
            }
        }
        binding.btnSave.doOnClick {
            // Nothing is sent while checkDataIsComplete reports the form as incomplete.
            if (!formAdapter.checkDataIsComplete()) return@doOnClick
            nodeSave(intent.getStringExtra("order_id"))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    protected fun getNode() {
        lifecycleScope.launchRequest {
            api(service = { OrderAPI.service.getNode(intent.getStringExtra("order_id"), intent.getStringExtra("node_id")) })
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess { data ->
                if (data == null) throw HttpException(HttpException.Type.EMPTY)
                // nodeData may itself be null, in which case every field below receives null.
                val nodeData = data.node_66
                formAdapter.setNewInstance {
                    addNested(
                        null, null, null, null,
                        FormArrayList {
                            addFileMust("荷载报告", "load_report",nodeData?.load_report)
                            addFileMust("加固方案", "reinforce",nodeData?.reinforce)
                            addMediaMust("施工图", "construction",nodeData?.construction)
                            addFileMust("设计方案", "design_plan",nodeData?.design_plan)
                            addMediaMust("设备清单", "device_list",nodeData?.device_list)
                            // The contract and the feasibility report each pass 1 and an extension
                            // list: pdf only for the contract, doc, docx or docm for the report;
                            // the report is the only field added without the Must variant.
                            addFileMust("设计合同(pdf)", "design_contract",nodeData?.design_contract,1, *arrayOf("pdf"))
                            addFile("可研报告(word)", "feasibility_study_report",nodeData?.feasibility_study_report,1, *arrayOf("doc", "docx", "docm"))
                            addInputMust("项目概算", "design_budget",nodeData?.design_budget)
                        }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
                    )
                }
                //物料
                if (nodeData?.materiel_info.isNullOrEmpty()) {
                    // With no materials the section header is hidden only in read-only mode; in
                    // write mode it stays so materials can still be added.
                    if (!intent.getBooleanExtra("is_write", false)) binding.tvMaterial.gone()
                } else binding.tvMaterial.visible()
                // Converted to a mutable list because the adapter removes items from it in place
                // when one is cleared; a null list is passed through as null.
                materialAdapter.setNewInstance(nodeData?.materiel_info?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed { e ->
                when (e.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class,
                        "无法获取${intent.getStringExtra("title") ?: "节点信息"}")
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                }
            }
        }
    }

    private fun nodeSave(orderId: String?) {
        lifecycleScope.launchRequest {
            api(service = {
                val jsonObject = formAdapter.getContentData()
                jsonObject.addProperty("node_id", intent.getStringExtra("node_id"))
                jsonObject.addProperty("order_id", orderId)
                //物料清单
                if (materialAdapter.data.isNotEmpty()) {
                    // materiel_info is left out entirely when the list is empty; two items give an
                    // array of two objects, each holding only materiel_id and num.
                    val jsonArray = JsonArray()
                    for (item in materialAdapter.data) {
                        val jb = JsonObject()
                        jb.addProperty("materiel_id", item.materiel_id)
                        jb.addProperty("num", item.num)
                        jsonArray.add(jb)
                    }
                    jsonObject.add("materiel_info", jsonArray)
                }
                OrderAPI.service.nodeSave(jsonObject.toRequestBody())
            })
            onStart { showLoading("保存中") }
            // Shows the server message if there is one, otherwise the default success text, and
            // then closes the screen.
            onSuccessMessage { (it ?: "保存成功").showToast() ; finish() }
            onFailed {it.message.showToast()}
            // Closes the loading dialog opened in onStart, whichever way the request ended.
            onEnd { hideLoading() }
        }
    }

    private class MaterialAdapter : BindingAdapter<MaintainMaterialItemEntity, ItemMaintainDetailMaterialBinding>() {
        init {
            addChildClickViewIds(R.id.iv_clear)
        }

        var isEditable = false
            set(value) {
                field = value
                // Rebinding every row makes the clear icons appear or vanish at once; with no data
                // there is nothing to redraw.
                if (data.isNotEmpty()) notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, binding: ItemMaintainDetailMaterialBinding, item: MaintainMaterialItemEntity) {
            // For group "A", name "Bolt", num 4 and unit "pcs" the label reads "A-Bolt 4pcs"; with
            // no group and no unit it reads "Bolt 4".
            binding.tvName.text = buildString {
                if (!item.materiel_group_text.isNullOrEmpty()) append(item.materiel_group_text).append('-')
                append(item.materiel_name).append(' ').append(item.num)
                if (!item.unit.isNullOrEmpty()) append(item.unit)
            }
            if (isEditable) {
                binding.ivClear.visible()
                // The listener is rebound on every bind because rows are recycled; the read-only
                // branch clears it so a reused row cannot remove an item. Removal goes by item
                // rather than position, and requestLayout makes the wrapping layout measure itself
                // again.
                binding.ivClear.doOnClick {
                    remove(item)
                    recyclerViewOrNull?.requestLayout()
                }
            } else {
                binding.ivClear.gone()
                binding.ivClear.setOnClickListener(null)
            }
        }
    }
}
