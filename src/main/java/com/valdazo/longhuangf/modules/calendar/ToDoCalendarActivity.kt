/*
 * Lists schedule items requested with type "3" and status "1", and lets the user either mark one
 * as completed or open an order form for its customer. initConfig wires the retry action, the
 * spacing and the two per-row button handlers, and initContent does the first load and reloads on
 * the "createOrder" and "addOrder" tags. getList drives the status layout through its progress,
 * success, empty, network and error states. completeSchedule sends the item back with status "2"
 * and then calls getList, so the shown list is fetched again after each completion.
 */
package com.valdazo.longhuangf.modules.calendar

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ProgrammeAPI
import com.valdazo.longhuangf.databinding.ActivityCalendarToDoBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.ProgrammeItemEntity
import com.valdazo.longhuangf.modules.calendar.adapter.CalendarAdapter
import com.valdazo.longhuangf.modules.order.AddOrderActivity

class ToDoCalendarActivity : BindingActivity<ActivityCalendarToDoBinding>() {
    /**
     * Created once with the activity; getList replaces its whole data set on each successful load,
     * and the click handlers read rows from it by position.
     */
    private val adapter = CalendarAdapter()
    override fun initBinding() = ActivityCalendarToDoBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry re-runs the same request, so the empty, network and error states can all recover
        // from one place.
        binding.statusLayout.setOnRetryListener {
            getList()
        }
        binding.recyclerView.adapter = adapter
        // Space dividers on the first, last and side edges give every card equal padding, not just
        // the gaps between rows.
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_complete){
                MaterialAlertDialogBuilder(this)
                    .setMessage("是否完成此日程")
                    .setPositiveButton("完成") { dialog, _ ->
                        dialog.dismiss()
                        // The row is read from adapter.data only when the user confirms in the
                        // dialog.
                        completeSchedule(adapter.data[position])
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }else if (view.id == R.id.btn_approval){
                startActivity(AddOrderActivity::class) {
                    adapter.data[position].id
                    putExtra("is_temp_customer", true)
                    putExtra("product_id", "17")
                    putExtra("order_type", "2")
                    // The customer passed to the order form is built from the tapped row's id,
                    // name and type, with the third argument fixed at "200".
                    putExtra(
                        "data", CustomerInfoEntity(
                            adapter.data[position].customers_id,
                            adapter.data[position].username,
                            "200",
                            adapter.data[position].cus_type
                        )
                    )
                }
            }
        }

    }

    override fun initContent(savedInstanceState: Bundle?) {
        getList()
        // Registered with this activity as its first argument, so an order created elsewhere
        // triggers a fresh load of this list.
        receiveTag(this, "createOrder", "addOrder") { _, _ ->
            getList()
        }
    }

    private fun getList() {
        lifecycleScope.launchRequest {
            api {
                ProgrammeAPI.service.indexList(date = null, type = "3", adminId = null, customersId = null, status = "1")
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null or empty result is thrown out of onSuccess so the request's failure
                // handling takes over, instead of the success state showing an empty list.
                if (it.isNullOrEmpty()) throw NullPointerException()
                adapter.setNewInstance(it.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed { exception ->
                when (exception.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, exception.message)
                }
            }
        }
    }
    private fun completeSchedule(item: ProgrammeItemEntity) {
        lifecycleScope.launchRequest {
            api {
                // Every field is copied from the item, and only status is changed to "2"; the
                // update goes through the same add endpoint.
                val jsonObject = JsonObject()
                jsonObject.addProperty("id", item.id)
                jsonObject.addProperty("customers_id", item.customers_id)
                jsonObject.addProperty("admin_id", item.admin_id)
                jsonObject.addProperty("start_time", item.start_time_text)
                jsonObject.addProperty("end_time", item.end_time_text)
                jsonObject.addProperty("remarks", item.remarks)
                jsonObject.addProperty("status", "2")
                val json = jsonObject.toRequestBody()
                ProgrammeAPI.service.add(json)
            }
            onStart { showLoading("正在修改状态") }
            onSuccess {
                "日程已完成".showToast()
                // Reloads with the status "1" filter, so the list shown next reflects what the
                // server now returns.
                getList()
            }
            onFailed { exception ->
                exception.message.showToast()
            }
            // Closes the loading dialog that onStart opened.
            onEnd { _ ->
                hideLoading()
            }
        }
    }
}
