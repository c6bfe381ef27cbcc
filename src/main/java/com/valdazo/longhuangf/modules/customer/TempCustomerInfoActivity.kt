/*
 * Shows a form for viewing, editing or creating an intended customer, with the mode chosen by
 * whether the intent carries an "id" extra. With an id, getInfo loads the customer into data and
 * configForm builds a read-only form from it; the edit menu item unlocks the form and a submit
 * goes to editCustomer. Without an id, the form starts empty and editable, and a submit goes to
 * addCustomer, which closes this screen and opens CustomerActivity. The form's editable state, the
 * edit menu item's visibility and editJob are shared by the submit, menu and back-press paths.
 */
package com.valdazo.longhuangf.modules.customer

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CustomerAPI
import com.valdazo.longhuangf.databinding.ActivityCustomerTempInfoBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.UpdateCustomerEvent
import kotlinx.coroutines.Job
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class TempCustomerInfoActivity : BindingActivity<ActivityCustomerTempInfoBinding>() {

    val formAdapter = FormAdapter(false)
    /**
     * The loaded customer; null in add mode and before loading finishes. configForm reads it to
     * prefill fields, and editCustomer takes the id and status from it.
     */
    var data: CustomerInfoEntity? = null
    /**
     * Kept so the edit item can be shown or hidden outside onCreateOptionsMenu; null until the
     * menu has been created.
     */
    var menu: Menu? = null

    override fun initBinding(): ActivityCustomerTempInfoBinding {
        return ActivityCustomerTempInfoBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The same "id" extra is read again to pick add or edit on submit, to load the customer
        // and to show the edit item.
        if (intent.getStringExtra("id") != null) {
            title = "查看客户"
            formAdapter.operationText = "修改信息"
        } else {
            title = "新增意向客户"
            formAdapter.operationText = "新增客户"
        }
        binding.recyclerView.adapter = formAdapter
        // A submit is sent only when checkDataIsComplete returns true; otherwise this listener
        // does nothing.
        formAdapter.setOnOperationClickListener { adapter, selected, view, operation ->
            if (formAdapter.checkDataIsComplete()) {
                if (intent.getStringExtra("id") == null) addCustomer(formAdapter.getContentData())
                else editCustomer(formAdapter.getContentData())
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getInfo()
    }

    /**
     * 获取客户详情
     */
    private fun getInfo(id: String? = intent.getStringExtra("id")) {
        // Add mode makes no request: the form is built editable with every field empty and shown
        // at once.
        if (id == null) {
            formAdapter.isEditable = true
            configForm()
            binding.statusLayout.showSuccess()
            return
        }
        lifecycleScope.launchRequest {
            api { CustomerAPI.service.getInfo(intent.getStringExtra("id")) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                data = it
                // isEditable is set before configForm so the rebuilt form starts read-only.
                formAdapter.isEditable = false
                configForm()
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // EMPTY shows the empty page, NETWORK shows the network page, and any other type
                // shows the error page with the exception message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.customer_intention_info, menu)
        // The edit item appears only when an existing customer is being viewed.
        menu.findItem(R.id.edit).isVisible = intent.getStringExtra("id") != null
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            // Unlocks the current form in place without rebuilding it, and hides the edit item
            // until a save succeeds or back is pressed.
            formAdapter.isEditable = true
            menu?.findItem(R.id.edit)?.isVisible = false
            return false
        } else return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the whole form with fields prefilled from data, or left empty when data is null.
     * Calling it again throws away any unsaved input, which onBackPressed relies on. Each second
     * argument is the key that field's value uses in the submitted JSON.
     */
    fun configForm() {
        formAdapter.setNewInstance {
            addNested(
                "信息填写",
                null,
                null,
                null,
                FormArrayList {
                    addInputMust(
                        "客户姓名",
                        "username",
                        data?.username
                    )
                    addInputMust(
                        "客户手机号",
                        "phone",
                        data?.phone,
                        FormInput.CHILD_TYPE_PHONE
                    )
                    // Sex offers "1" for male and "2" for female as its choices.
                    addSelectYesNoMust(
                        "性别",
                        "sex",
                        data?.sex,
                        arrayListOf(SelectItem("1", "男"), SelectItem("2", "女"))
                    )
                    addInputMust(
                        "年龄",
                        "age",
                        data?.age,
                        FormInput.CHILD_TYPE_AGE,
                        "岁"
                    )
                    // Writes the address text under "address" and the chosen area under "area_id";
                    // area_text is the area shown in the form.
                    addAddressMust(
                        "家庭地址",
                        "address",
                        data?.address,
                        "area_id",
                        data?.area_id,
                        null,
                        data?.area_text
                    )
                    addSelectYesNoMust(
                        "是否已现场勘探",
                        "is_site_survey",
                        data?.is_site_survey
                    )
                    // Customer type is "1" for household or "2" for industrial and commercial.
                    addSelectMust(
                        "客户归属",
                        "cus_type",
                        data?.cus_type,
                        null,
                        arrayListOf(SelectItem("1", "户用"), SelectItem("2", "工商业"))
                    )
                },
                R.drawable.ic_form_edit,
                false,
                FormNested.CHILD_TYPE_CARD
            )
        }
    }

    /** 提交客户 */
    private fun addCustomer(json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                // Fixed status and user_type values are added to the form JSON just before it is
                // sent.
                json.addProperty("status", "1")
                json.addProperty("user_type", "1")
                CustomerAPI.service.add(json.toRequestBody())
            }
            onStart { showLoading("提交中") }
            onSuccessMessage {
                val userName = json["username"].asString
                if (userName == null) showToast("成功新增客户")
                else showToast("成功新增”$userName“客户")
                // Posts the "AddCustomer" tag before this screen closes and the customer list
                // opens with type 0.
                sendTag("AddCustomer")
                finish()
                startActivity(CustomerActivity::class) {
                    putExtra("type", 0)
                }
            }
            onFailed {
                showToast(it.message)
            }
            onEnd { hideLoading() }
        }
    }

    /** 修改客户 */
    private fun editCustomer(json: JsonObject) {
        // The job is kept so that pressing back can cancel a pending edit.
        editJob = lifecycleScope.launchRequest {
            api {
                // The id and current status come from the loaded customer, so an edit keeps the
                // customer's existing status.
                json.addProperty("id", data?.id)
                json.addProperty("status", data?.status)
                CustomerAPI.service.edit(json.toRequestBody())
            }
            onStart { showLoading("修改中") }
            onSuccessMessage {
                // Uses the server's message when there is one, otherwise a default text.
                showToast(it ?: "修改成功")
                formAdapter.isEditable = false
                menu?.findItem(R.id.edit)?.isVisible = true
                // Back in view mode, other listeners are told the id of the changed customer.
                sendEvent(UpdateCustomerEvent(data!!.id))
            }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    private var editJob: Job? = null

    override fun onBackPressed() {
        // 取消当前正在编辑的内容
        when {
            // Pressing back first cancels a pending edit request and stays on the screen.
            editJob?.isActive == true -> editJob?.cancel()
            // While an existing customer is being edited, back rebuilds the read-only form from
            // data, dropping unsaved changes, instead of leaving the screen.
            data != null && formAdapter.isEditable -> {
                menu?.findItem(R.id.edit)?.isVisible = true
                formAdapter.isEditable = false
                configForm()
            }
            else -> super.onBackPressed()
        }
    }
}
