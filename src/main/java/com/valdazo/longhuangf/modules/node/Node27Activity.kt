/*
 * Loads one work-order node and lets the user view or edit it. getNode calls OrderAPI.getNode
 * using the order_id and node_id intent extras. It fills FormAdapter with one card holding a
 * required construction-contract file field, and fills MaterialAdapter with the node's material
 * list. The is_write extra sets whether both adapters are editable and whether the add-material
 * and save buttons show. In write mode the user replaces the material list through
 * MaintainSelectMaterialActivity, then nodeSave posts the form content and the materials together.
 * The status layout moves between progress, success, empty, network and error views as the load
 * runs.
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
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import com.valdazo.longhuangf.form.bean.FormNested

class Node27Activity : BindingActivity<ActivityNode27Binding>() {

    private val formAdapter = FormAdapter()
    private val materialAdapter = MaterialAdapter()

    override fun initBinding(): ActivityNode27Binding {
        return ActivityNode27Binding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        // Retry runs the same load as initContent, so a failed load can be repeated without
        // recreating the screen.
        binding.statusLayout.setOnRetryListener {
            getNode()
        }
        binding.recyclerView.adapter = formAdapter
        // is_write is read once here for both adapters and the buttons; getNode reads the extra
        // again on its own for the material title.
        val isWrite = intent.getBooleanExtra("is_write", false)
        formAdapter.isEditable = isWrite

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
        // 选择物料
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A returned "data" list replaces the whole material list rather than adding to
                // it; a missing extra or a non-OK result leaves the current list unchanged.
                it.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                    ?.let { entity -> materialAdapter.setNewInstance(entity) }
            }
        }
        binding.btnAddMaterial.doOnClick {
            launcher.launch(this@Node27Activity, MaintainSelectMaterialActivity::class) {
                // The current materials are sent to the picker, so its selection can start from
                // what is already shown.
                putParcelableArrayListExtra("data", ArrayList(materialAdapter.data))
            }
        }
        binding.btnSave.doOnClick {
            // The form completeness check runs first, and only then is an empty material list
            // rejected with a toast, so nodeSave only runs when both checks pass.
            if (!formAdapter.checkDataIsComplete()) return@doOnClick
            if (materialAdapter.data.isEmpty()) {
                showToast("请选择物料")
                return@doOnClick
            }
            nodeSave(intent.getStringExtra("order_id"))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    protected fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id"),
                    intent.getStringExtra("node_id")
                )
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null body is turned into an EMPTY HttpException so that onFailed shows the
                // empty status, titled with the title extra or a default.
                if (it == null) {
                    throw HttpException(HttpException.Type.EMPTY)
                } else {
                    val layout = it.node_27
                    formAdapter.setNewInstance {
                        addNested(null, null, null, null, FormArrayList {
                            // Existing contract files have null entries removed before they are
                            // handed to the required file field.
                            addFileMust("施工合同", "construction_contract", layout?.construction_contract?.filterNotNull(), 10, "pdf", "doc", "docx", "docm")
                        }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                    }
                    // The material heading is hidden only when there are no materials and the
                    // screen is read-only; in write mode its visibility is left as it is, so the
                    // user can still add materials.
                    if (layout?.materiel_info.isNullOrEmpty()) {
                        if (!intent.getBooleanExtra("is_write", false)) {
                            binding.tvMaterial.gone()
                        }
                    } else {
                        binding.tvMaterial.visible()
                    }
                    materialAdapter.setNewInstance(layout?.materiel_info?.filterNotNull()?.toMutableList())
                    binding.statusLayout.showSuccess()
                }
            }
            onFailed {
                // EMPTY and NETWORK failures get their own status views; any other failure shows
                // the exception message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(
                        EmptyStatus::class,
                        "无法获取${intent.getStringExtra("title") ?: "节点信息"}"
                    )
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    /** 提交 */
    private fun nodeSave(orderId: String?) {
        lifecycleScope.launchRequest {
            api {
                // The body is built inside the api block, so it uses the form and material state
                // at the moment the request runs.
                val json = formAdapter.getContentData()
                json.addProperty("node_id", intent.getStringExtra("node_id"))
                json.addProperty("order_id", orderId)
                val materiel = JsonArray()
                // Only materiel_id and num are sent for each material; names, groups and units are
                // for display only.
                materialAdapter.data.forEach {
                    val obj = JsonObject()
                    obj.addProperty("materiel_id", it.materiel_id)
                    obj.addProperty("num", it.num)
                    materiel.add(obj)
                }
                json.add("materiel_info", materiel)
                OrderAPI.service.nodeSave(json.toRequestBody())
            }
            onStart {
                showLoading("保存中")
            }
            // The server message is toasted if there is one, otherwise a default; the screen then
            // closes. onEnd hides the loading dialog after either outcome.
            onSuccessMessage {
                showToast(it ?: "保存成功")
                finish()
            }
            onFailed {
                showToast(it.message)
            }
            onEnd {
                hideLoading()
            }
        }
    }

    private class MaterialAdapter :
        BindingAdapter<MaintainMaterialItemEntity, ItemMaintainDetailMaterialBinding>() {
        init {
            addChildClickViewIds(R.id.iv_clear)
        }

        /**
         * Changing editability redraws the existing rows so their clear icons appear or disappear;
         * with no rows there is nothing to redraw.
         */
        var isEditable = false
            set(value) {
                field = value
                if (data.isNotEmpty()) {
                    notifyDataSetChanged()
                }
            }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainDetailMaterialBinding,
            item: MaintainMaterialItemEntity,
        ) {
            // The label is built as group-name, a space, the number and the unit. For example,
            // group "Pipe", name "Elbow", num 3 and unit "pcs" give "Pipe-Elbow 3pcs"; with no
            // group or unit it is just "Elbow 3".
            binding.tvName.text = buildString {
                if (!item.materiel_group_text.isNullOrEmpty()) {
                    append(item.materiel_group_text)
                    append('-')
                }
                append(item.materiel_name)
                append(' ')
                append(item.num)
                if (!item.unit.isNullOrEmpty()) {
                    append(item.unit)
                }
            }
            if (isEditable) {
                binding.ivClear.visible()
                binding.ivClear.doOnClick {
                    // The row is removed by item rather than by position, and the RecyclerView is
                    // then asked to lay out again after the removal.
                    remove(item)
                    recyclerViewOrNull?.requestLayout()
                }
            } else {
                binding.ivClear.gone()
                // The listener is cleared because view holders are reused, so a row bound in edit
                // mode could otherwise keep its remove action.
                binding.ivClear.setOnClickListener(null)
            }
        }

    }
}
