/*
 * Builds and submits a form for creating a schedule entry (日程). getData fetches users and agents,
 * fills the FormAdapter with one nested group of required fields and drives the status layout
 * through loading, success, empty, network and error states. The select's linkage callback from
 * configUserLinkage shows or hides the name and phone inputs. Only when the adapter reports
 * complete data does the submit handler post the form to ProgrammeAPI and close the screen with
 * RESULT_OK.
 */
package com.valdazo.longhuangf.modules.calendar

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.ProgrammeAPI
import com.valdazo.longhuangf.databinding.ActivityCalendarAddBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormDate

class AddCalendarActivity : BindingActivity<ActivityCalendarAddBinding>() {
    override fun initBinding(): ActivityCalendarAddBinding =
        ActivityCalendarAddBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retrying reruns the whole user fetch, which rebuilds the form from the new response.
        binding.statusLayout.setOnRetryListener { getData() }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
        adapter.setOnOperationClickListener { _, _, _, _ ->
            if (adapter.checkDataIsComplete()) {
                lifecycleScope.launchRequest {
                    api {
                        val contentData = adapter.getContentData()
                        // The "手动输入" option is a placeholder rather than a customer id, so its key
                        // is dropped and only the typed username and phone go with the request.
                        if (contentData["customers_id"].asString == "手动输入") {
                            contentData.remove("customers_id")  //移除手动输入提取的字段
                        }
                        ProgrammeAPI.service.add(contentData.toRequestBody())
                    }
                    onStart {
                        showLoading("正在创建日程")
                    }
                    onSuccess {
                        "日程创建成功".showToast()
                        // Tells the caller a schedule was created before this screen closes.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    onFailed {
                        it.message.showToast()
                    }
                    onEnd {
                        // Closes the dialog opened in onStart.
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Created with the activity, attached in initConfig and filled only after getData succeeds.
     */
    val adapter = FormAdapter(true, "添加日程")

    private fun getData() {
        lifecycleScope.launchRequest {
            api {
                ProgrammeAPI.service.getUser()
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {

                // The form is built from the response each time the fetch succeeds, including
                // after a retry.
                adapter.setNewInstance {
                    addNested(
                        null,
                        null,
                        null,
                        null,
                        FormArrayList {
                            // The first option is always the manual-entry item, followed by the
                            // fetched users; a null response or user list leaves only that item.
                            addSelectMust("选择客户", "customers_id", null, null,
                                arrayListOf<BaseSelectItem>().apply {
                                    add(SelectItem("手动输入"))
                                    it?.user?.let { addAll(it) }
                                }
                            ).contentLinkageCallback = configUserLinkage()

                            // These start hidden and are shown only by the linkage callback when
                            // the manual item is chosen.
                            addInputMust("客户姓名", "username", null).isVisible = false
                            addInputMust("客户手机号", "phone", null, FormInput.CHILD_TYPE_PHONE).isVisible = false
                            // Agents come straight from the response and may be null.
                            addSelectMust("业务员", "admin_id", null, null, it?.agent)
                            addDateMust("开始时间", "start_time", null, null, FormDate.CHILD_TYPE_DATE_STR)
                            addDateMust("结束时间", "end_time", null, null, FormDate.CHILD_TYPE_DATE_STR)
                            addInputMust("备注", "remarks", null)
                        },
                    )
                }
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // The failure type picks the status page, and the error page also shows the
                // message; retry from any of them calls getData again.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }
    /**
     * Receives the linkage group and the selected text. Choosing a real user, such as a fetched
     * user's entry, clears and hides username and phone so earlier typed values are not submitted.
     * Choosing "手动输入" only shows them again, keeping their content.
     */
    fun configUserLinkage(): ((LinkageForm, BaseForm, CharSequence?) -> Unit) = { parent, _, content ->
        if (content != "手动输入") {
            parent.find("username") {
                it.content = null
                it.isVisible = false
            }
            parent.find("phone") {
                it.content = null
                it.isVisible = false
            }
        } else {
            parent.find("username") {
                it.isVisible = true
            }
            parent.find("phone") {
                it.isVisible = true
            }
        }
    }

}
