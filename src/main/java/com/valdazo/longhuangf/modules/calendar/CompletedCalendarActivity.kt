/*
 * Loads schedule items from ProgrammeAPI.indexList into a RecyclerView inside a status layout and
 * lets the user act on each row. initConfig sets up the retry action, the divider spacing and the
 * row button clicks, and initContent then loads the list and listens for the "createOrder" and
 * "addOrder" tags. A row's complete button asks for confirmation, then posts the item back through
 * ProgrammeAPI.add with status "2" and reloads on success. The approval button opens
 * AddOrderActivity with that row's customer data.
 */
package com.valdazo.longhuangf.modules.calendar

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ProgrammeAPI
import com.valdazo.longhuangf.databinding.ActivityCalendarCompletedBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.ProgrammeItemEntity
import com.valdazo.longhuangf.modules.calendar.adapter.CalendarAdapter
import com.valdazo.longhuangf.modules.order.AddOrderActivity

class CompletedCalendarActivity : BindingActivity<ActivityCalendarCompletedBinding>() {
    /**
     * One adapter is shared by the click handlers and getList; getList replaces its data wholesale
     * and the clicks index into it.
     */
    private val adapter = CalendarAdapter()
    override fun initBinding(): ActivityCalendarCompletedBinding {
        return ActivityCalendarCompletedBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retrying from the empty, network or error status runs the same list request again.
        binding.statusLayout.setOnRetryListener { getList() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showLastDivider().showSideDividers()
        }
        // Both buttons are child views of a row, and position indexes adapter.data as it stands
        // when the click is handled.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_complete) {
                MaterialAlertDialogBuilder(this)
                    .setMessage("是否完成此日程")
                    .setPositiveButton("完成") { di, _ ->
                        di.dismiss()
                        completeSchedule(adapter.data[position])
                    }
                    .setNegativeButton("取消") { di, _ -> di.dismiss() }
                    .show()
            } else if (view.id == R.id.btn_approval) {
                // The order screen is prefilled with this row's customer: CustomerInfoEntity gets
                // the row's customers_id, username and cus_type, with a fixed "200" as its third
                // argument.
                startActivity(AddOrderActivity::class) {
                    adapter.data[position].id
                    putExtra("is_temp_customer", true)
                    putExtra("product_id", "17")
                    putExtra("order_type", "2")
                    putExtra("data", CustomerInfoEntity(
                        adapter.data[position].customers_id,
                        adapter.data[position].username,
                        "200",
                        adapter.data[position].cus_type
                    ))
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getList()
        // This is registered after the first load, so either tag only triggers a full reload of
        // the list.
        receiveTag("createOrder", "addOrder") { getList() }
    }

    private fun getList() {
        lifecycleScope.launchRequest {
            api { ProgrammeAPI.service.indexList(null, "3", null, null, "2") }
            // The progress status shown here is replaced by the success status or by one of the
            // failure statuses below.
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // A null or empty result never reaches the adapter; the throw skips setNewInstance
                // and showSuccess.
                if (it.isNullOrEmpty()) throw NullPointerException()
                adapter.setNewInstance(it.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // Empty and network failures get their own status views, and every other failure
                // shows the exception message in the error view.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    private fun completeSchedule(item: ProgrammeItemEntity) {
        lifecycleScope.launchRequest {
            api {
                // The whole item is rebuilt as JSON with its start and end times taken from the
                // *_text fields and only status forced to "2".
                val json = JsonObject()
                json.addProperty("id", item.id)
                json.addProperty("customers_id", item.customers_id)
                json.addProperty("admin_id", item.admin_id)
                json.addProperty("start_time", item.start_time_text)
                json.addProperty("end_time", item.end_time_text)
                json.addProperty("remarks", item.remarks)
                json.addProperty("status", "2")
                ProgrammeAPI.service.add(json.toRequestBody())
            }
            onStart { showLoading("正在修改状态") }
            // The list is reloaded after success so that it reflects the changed item.
            onSuccess { showToast("日程已完成"); getList() }
            onFailed { showToast(it.message) }
            // This closes the loading indicator opened in onStart.
            onEnd { hideLoading() }
        }
    }
}
