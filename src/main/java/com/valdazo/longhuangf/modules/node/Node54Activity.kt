/*
 * Shows one order node as a form plus a list of chosen materials, and in write mode lets the user
 * pick materials on a selection screen and save. On content init, getNode loads the node using the
 * order and node ids from the intent. It fills formAdapter with one card holding a file field and
 * a media field, and fills materialAdapter from the node's material list. Saving requires a
 * complete form and at least one material, then nodeSave merges the form content with both ids and
 * a material array and posts it. The "is_write" extra sets editability for both adapters and both
 * buttons.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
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

class Node54Activity : BindingActivity<ActivityNode27Binding>() {

    private val formAdapter = FormAdapter()
    private val materialAdapter = MaterialAdapter()

    override fun initBinding(): ActivityNode27Binding = ActivityNode27Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.also { setTitle(it) }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        // The same flag is read again in getNode to decide whether an empty material header stays
        // visible.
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
        // The launcher is registered here, before the activity starts, since registering after
        // that point throws. The returned list replaces the whole material list rather than
        // appending, which is why the current list is sent to the selection screen.
        val registerForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val datas = result.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                // A missing extra leaves the current list untouched.
                if (datas != null) materialAdapter.setNewInstance(datas)
            }
        }

        binding.btnAddMaterial.doOnClick {
            registerForActivityResult.launch(this, MaintainSelectMaterialActivity::class) {
                putParcelableArrayListExtra("data", ArrayList(materialAdapter.data))
            }
        }
        binding.btnSave.doOnClick {
            // Save goes ahead only when the form reports complete data and at least one material
            // is chosen.
            if (!formAdapter.checkDataIsComplete()) return@doOnClick
            if (materialAdapter.data.isEmpty()) {
                showToast("请选择物料")
                return@doOnClick
            }
            // The order id may be null and is passed into the body as it is.
            nodeSave(intent.getStringExtra("order_id"))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    /** 获取节点信息 */
    protected fun getNode() {
        // The retry listener set in initConfig calls this again, so a failed load can be repeated
        // from the status layout.
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id"),
                    intent.getStringExtra("node_id")
                )
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // Throwing the EMPTY type matches the EMPTY branch of onFailed below, which shows
                // the empty status with the page title.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                val node = it.node_54
                formAdapter.setNewInstance {
                    addNested(null, null, null, null, FormArrayList {
                        // Only files with the listed document extensions are offered.
                        addFile("建议书", "recommendation", node?.recommendation, 10, *arrayOf("pdf", "doc", "docx","docm"))
                        addMedia("报价单", "quote_pic", node?.quote_pic)
                    }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                }
                // The header is hidden only in read mode with no materials. In write mode with no
                // materials its visibility is left as it was, so the user can still add some.
                if (node?.materiel_info.isNullOrEmpty()) {
                    if (intent.getBooleanExtra("is_write", false).not()) binding.tvMaterial.gone()
                } else binding.tvMaterial.visible()
                // When the node has no material list, null is passed and the list shows nothing.
                materialAdapter.setNewInstance(node?.materiel_info?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(
                        EmptyStatus::class, "无法获取${intent.getStringExtra("title") ?: "节点信息"}"
                    )
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    /** 节点保存 */
    private fun nodeSave(orderId: String?) {
        lifecycleScope.launchRequest {
            api {
                // The body is built inside the api block, so it reads the form and material data
                // at request time. For example, two materials give materiel_info as [{materiel_id,
                // num}, {materiel_id, num}] alongside node_id and order_id.
                val body = formAdapter.getContentData().apply {
                    addProperty("node_id", intent.getStringExtra("node_id"))
                    addProperty("order_id", orderId)
                    add("materiel_info", JsonArray().apply {
                        materialAdapter.data.forEach {
                            add(JsonObject().apply {
                                addProperty("materiel_id", it.materiel_id)
                                addProperty("num", it.num)
                            })
                        }
                    })
                }
                OrderAPI.service.nodeSave(body.toRequestBody())
            }
            onStart { showLoading("保存中") }
            // The default text is used when the server returns no message.
            onSuccessMessage {
                showToast(it ?: "保存成功")
                finish()
            }
            onFailed { showToast(it.message) }
            // Hides the loading dialog shown in onStart.
            onEnd { hideLoading() }
        }
    }

    /**
     * Shows each material as one text label with an optional clear icon, laid out by the flexbox
     * manager.
     */
    class MaterialAdapter :
        BindingAdapter<MaintainMaterialItemEntity, ItemMaintainDetailMaterialBinding>() {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainDetailMaterialBinding,
            item: MaintainMaterialItemEntity
        ) {
            // For example, group "A", name "Pipe", num 3 and unit "m" give "A-Pipe 3m". With no
            // group or unit, the label is "Pipe 3".
            binding.tvName.text = buildString {
                if (!item.materiel_group_text.isNullOrEmpty()) {
                    append(item.materiel_group_text).append('-')
                }
                append(item.materiel_name).append(' ').append(item.num)
                if (!item.unit.isNullOrEmpty()) {
                    append(item.unit)
                }
            }
            if (isEditable) {
                binding.ivClear.visible()
                // The list is asked to lay out again after the item is removed.
                binding.ivClear.doOnClick {
                    remove(item)
                    recyclerViewOrNull?.requestLayout()
                }
            } else {
                binding.ivClear.gone()
                // Recycled holders that were bound while editable would otherwise keep their old
                // remove listener.
                binding.ivClear.setOnClickListener(null)
            }
        }

        init {
            addChildClickViewIds(R.id.iv_clear)
        }

        /**
         * The setter rebinds existing rows so their clear icons appear or hide. It skips the
         * rebind when there is no data to redraw.
         */
        var isEditable: Boolean = false
            set(value) {
                field = value
                if (data.isNotEmpty()) notifyDataSetChanged()
            }

    }
}
