/*
 * Shows one maintenance record, chosen by the "id" intent extra, and lets a record with status "2"
 * be completed and submitted. initConfig wires the three lists and a launcher that swaps in
 * materials picked on another screen. initContent asks for location permission, and only a full
 * grant leads to getData, which fills the header, materials and images and sets what can be
 * edited. confirm checks the remarks and image fields, then posts a JSON body. That body merges
 * the image form content, the remarks and the current material list, then sends the
 * "update_maintain" tag and finishes.
 */
package com.valdazo.longhuangf.modules.maintain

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
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.launch
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.ActivityMaintainDetailBinding
import com.valdazo.longhuangf.databinding.ItemMaintainDetailMaterialBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.model.MaintainDetailEntity
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity

class MaintainDetailActivity : BindingActivity<ActivityMaintainDetailBinding>() {

    /**
     * Read-only rows built from the loaded record and never edited here.
     */
    private val headerAdapter = FormAdapter()

    /**
     * Its data is the single material list: replaced by the server list or by a selection result,
     * passed to the selection screen, and read on submit.
     */
    private val materialAdapter = MaterialAdapter()

    /**
     * Holds the two required image fields; its content object becomes the base of the submit body.
     */
    private val imageAdapter = FormAdapter()

    override fun initBinding() = ActivityMaintainDetailBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerHeaderView.adapter = headerAdapter
        // Wrapping row flex layout, so material chips flow onto new lines instead of scrolling.
        binding.recyclerMaterialView.layoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        binding.recyclerMaterialView.adapter = materialAdapter
        binding.recyclerImageView.adapter = imageAdapter
        // Registered during initConfig because the Activity Result API requires registration
        // before the activity is started.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only an OK result carrying a "data" list replaces the materials wholesale; a
                // cancel or a missing extra keeps the current list.
                it.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                    ?.let { list ->
                        materialAdapter.setNewInstance(list)
                    }
            }
        }
        binding.ivAddMaterial.doOnClick {
            launcher.launch(this, MaintainSelectMaterialActivity::class) {
                // Sends a copy of the shown list so the selection screen starts from the current
                // materials.
                putParcelableArrayListExtra("data", ArrayList(materialAdapter.data))
            }
        }
        binding.btnSubmit.doOnClick { confirm() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Both fine and coarse location must be granted; otherwise only a toast appears and
        // getData is never called.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
            .request { _, allGranted ->
                if (allGranted) {
                    getData()
                } else {
                    showToast("请授予定位权限")
                }
            }
    }


    private fun getData() {
        lifecycleScope.launchRequest {
            api { MaintainAPI.service.maintainInfo(intent.getStringExtra("id")) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                if (it == null) {
                    // A null record is raised as an EMPTY HttpException, the type onFailed maps to
                    // the empty status.
                    throw HttpException(HttpException.Type.EMPTY)
                } else {
                    // Status "2" is the only editable case; every other status locks the remarks
                    // and both adapters and hides the add and submit buttons.
                    if (it.status == "2") {
                        binding.editRemarks.isEnabled = true
                        imageAdapter.isEditable = true
                        materialAdapter.isEditable = true
                        binding.ivAddMaterial.visible()
                        binding.btnSubmit.visible()
                    } else {
                        binding.editRemarks.isEnabled = false
                        imageAdapter.isEditable = false
                        materialAdapter.isEditable = false
                        binding.ivAddMaterial.gone()
                        binding.btnSubmit.gone()
                    }
                    binding.tvState.text = it.status_text
                    // Picks the status text colour from theme attributes, e.g. "3" gives
                    // colorTertiary, and any unlisted status falls back to colorOutline.
                    val state = when (it.status) {
                        "2" -> {
                            attrColor(R.attr.colorError)
                        }

                        "3" -> {
                            attrColor(R.attr.colorTertiary)
                        }

                        "4" -> {
                            attrColor(R.attr.colorPrimary)
                        }

                        else -> {
                            attrColor(R.attr.colorOutline)
                        }
                    }
                    binding.tvState.setTextColor(state)
                    headerAdapter.setNewInstance {
                        addText("维修电站", null, it.username)
                        addText("联系用户", null, it.cus_phone)
                        addText("逆变器号", null, it.sn_code)
                        addText("运维人员", null, it.full_name)
                        addText("维修手机号", null, it.ma_phone)
                        addText("故障信息", null, it.warning_msg)
                        // The advice row is added only for a non-empty plan, so the header has six
                        // or seven rows.
                        if (!it.plan.isNullOrEmpty()) {
                            addText("维修建议", null, it.plan)
                        }
                    }
                    binding.editRemarks.setText(it.make)
                    // Copied to a mutable list so the clear button's remove can change it.
                    materialAdapter.setNewInstance(it.materiel_list?.toMutableList())
                    imageAdapter.setNewInstance {
                        addMediaMust("电站故障图片", "warning_pic", it.warning_pic)
                        addMediaMust("维修完工图片", "complete_pic", it.complete_pic)
                    }
                    // The content is revealed only after all three adapters and the remarks are
                    // filled.
                    binding.statusLayout.showSuccess()
                }
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    private fun confirm() {
        // Remarks are checked first; the image check runs only when they are present, and this
        // method shows no message when that check fails.
        if (binding.editRemarks.text.isNullOrEmpty()) {
            showToast("请输入维修备注")
        } else if (imageAdapter.checkDataIsComplete()) {
            // The id is the same extra used to load the record, so the submission targets the
            // record shown.
            val mContentData = imageAdapter.getContentData()
            mContentData.addProperty("id", intent.getStringExtra("id"))
            mContentData.addProperty("make", binding.editRemarks.text.toString())
            val materialArray = JsonArray()
            materialAdapter.data.forEach { data ->
                val it = JsonObject()
                // A null id or price is left out of the object rather than sent as null, while num
                // is always sent as a string, e.g. 3 becomes "3".
                if (data.materiel_id != null) {
                    it.addProperty("materiel_id", data.materiel_id)
                }
                if (data.price != null) {
                    it.addProperty("price", data.price)
                }
                it.addProperty("num", data.num.toString())
                materialArray.add(it)
            }
            mContentData.add("materiel_info", materialArray)
            lifecycleScope.launchRequest {
                api { MaintainAPI.service.maintainUp(mContentData.toRequestBody()) }
                onStart { showLoading("提交中...") }
                // Prefers the server's message and falls back to a fixed text. The tag is sent
                // before finish so listeners can refresh the list.
                onSuccessMessage {
                    showToast(it ?: "提交成功")
                    sendTag("update_maintain")
                    finish()
                }
                onFailed { showToast(it.message) }
                // Hides the loading dialog opened in onStart.
                onEnd { hideLoading() }
            }
        }
    }

    /**
     * Renders each material as a chip with a clear icon that appears only while editing is
     * allowed.
     */
    private class MaterialAdapter :
        BindingAdapter<MaintainMaterialItemEntity, ItemMaintainDetailMaterialBinding>() {

        init {
            addChildClickViewIds(R.id.iv_clear)
        }

        /**
         * Changing the flag redraws existing rows so their clear icons appear or disappear; an
         * empty list needs no redraw.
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
            item: MaintainMaterialItemEntity
        ) {
            // Builds the label with an optional group prefix; e.g. group "A", name "Cable", num 2,
            // unit "m" gives "A-Cable 2m".
            binding.tvName.text = buildString {
                if (!item.materiel_group_text.isNullOrEmpty()) {
                    append(item.materiel_group_text)
                    append('-')
                }
                append(item.materiel_name)
                append(' ')
                append(item.num)
                append(item.unit)
            }
            // The click listener is rebound on every bind so it removes the item this row now
            // shows. When editing is off, the listener is cleared so a recycled row cannot remove
            // anything.
            if (isEditable) {
                binding.ivClear.visible()
                binding.ivClear.doOnClick {
                    remove(item)
                    // Asks the flex layout to measure again after a removal so the remaining chips
                    // rewrap.
                    recyclerViewOrNull?.requestLayout()
                }
            } else {
                binding.ivClear.gone()
                binding.ivClear.setOnClickListener(null)
            }
        }
    }
}
