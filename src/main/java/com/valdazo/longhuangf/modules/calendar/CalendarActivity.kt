/*
 * Shows a month calendar whose days are marked when they have schedule items, with a list of the
 * selected day's items below it. Selecting a date updates the header and calls getList. getList
 * fetches the whole month from ProgrammeAPI only when the month changes or a reload is forced.
 * Otherwise it rebuilds the list from schemes already attached to the calendar. Each fetched item
 * rides in a Calendar.Scheme, and configSchemeList casts it back to ProgrammeItemEntity for the
 * adapter. Pull-to-refresh, completing an item, returning from AddCalendarActivity and the
 * "createOrder"/"addOrder" tags all force a reload of the selected month.
 */
package com.valdazo.longhuangf.modules.calendar

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.launch
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ProgrammeAPI
import com.valdazo.longhuangf.databinding.ActivityCalendarBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.ProgrammeItemEntity
import com.valdazo.longhuangf.modules.calendar.adapter.CalendarAdapter
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Job

@TopAppBar(isShow = false)
class CalendarActivity : BindingActivity<ActivityCalendarBinding>(),
    CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    /**
     * Year of the last selected date; the header tap opens the year picker at this year.
     */
    private var year: Int = 0
    /**
     * In-flight month request, kept so getList can cancel it before starting another and an older
     * month's response cannot overwrite a newer one.
     */
    private var job: Job? = null
    val adapter = CalendarAdapter()
    /**
     * Registered in initConfig; any return from AddCalendarActivity, whatever its result code,
     * forces a reload.
     */
    private lateinit var result: ActivityResultLauncher<Intent>
    override fun initBinding() = ActivityCalendarBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        year = binding.calendarView.curYear
        binding.tvMonthDay.doOnClick {
            // The first tap expands a collapsed calendar, and a tap while expanded opens the year
            // picker and leaves only the year in the header.
            if (!binding.calendarLayout.isExpand) {
                binding.calendarLayout.expand()
            } else {
                binding.calendarView.showYearSelectLayout(year)
                binding.tvLunar.gone()
                binding.tvYear.gone()
                binding.tvMonthDay.text = "${year}"
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            getList(binding.calendarView.selectedCalendar, true)
        }
        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.setOnYearChangeListener(this)
        binding.tvYear.text = "${binding.calendarView.curYear}"
        // Header shows month and day, e.g. "3月15日", until a date is selected.
        binding.tvMonthDay.text = "${binding.calendarView.curMonth}月${binding.calendarView.curDay}日"
        binding.tvLunar.text = "今日"

        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().apply { size(resourcesDimensionPixelSize(R.dimen.contentMedium)) }
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_complete) {
                MaterialAlertDialogBuilder(this)
                    .setMessage("是否完成此日程")
                    .setPositiveButton("完成") { di, _ ->
                        di.dismiss()
                        completeSchedule(adapter.data[position])
                    }
                    .setNegativeButton("取消") { di, _ ->
                        di.dismiss()
                    }
                    .show()
            } else if (view.id == R.id.btn_approval) {
                // Opens AddOrderActivity for the tapped item's customer, passing a
                // CustomerInfoEntity built from its customers_id, username, "200" and cus_type.
                startActivity<AddOrderActivity>() {
                    adapter.data[position].id
                    putExtra("is_temp_customer", true)
                    putExtra("product_id", "17")
                    putExtra("order_type", "2")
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
        // registerForActivityResult must run before the activity reaches STARTED, so it stays in
        // initConfig.
        result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getList(binding.calendarView.selectedCalendar, true)
        }
        // Reloads the selected month when either tag is received.
        receiveTag(arrayOf("createOrder", "addOrder")) {
            getList(binding.calendarView.selectedCalendar, true)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Not forced, but dataYear and dataMonth start at 0, so no real month matches and the
        // first request always runs.
        getList(binding.calendarView.selectedCalendar)
    }

    /**
     * Year and month of the last started request; they are set before the response arrives, so a
     * failed month still counts as loaded until a forced reload.
     */
    private var dataYear = 0

    private var dataMonth = 0

    fun getList(calendar: Calendar, isForce: Boolean = false) {
        // Example: with March 2024 loaded, selecting 2024-03-05 skips the request and only
        // rebuilds the list from that day's schemes.
        if (!isForce && dataYear == calendar.year && dataMonth == calendar.month) {
            configSchemeList(calendar)
            return
        }
        job?.cancel()
        dataYear = calendar.year
        dataMonth = calendar.month
        job = lifecycleScope.launchRequest {
            api {
                // Month is not zero-padded, e.g. "2024-3".
                ProgrammeAPI.service.index("${calendar.year}-${calendar.month}", "1")
            }
            onStart {
                // Puts the refresh header into Refreshing for loads not started by a pull, so the
                // spinner shows and finishRefresh in onEnd has a refresh to close.
                if (binding.refreshLayout.state != RefreshState.Refreshing) {
                    binding.refreshLayout.RefreshKernelImpl().setState(RefreshState.Refreshing)
                }
            }
            onSuccess {
                // A null or empty month is treated as a failure rather than as a month with no
                // items.
                if (it.isNullOrEmpty()) throw NullPointerException()
                val schemeMap = HashMap<String, Calendar>()
                it.forEach { calendarItem ->
                    if (!calendarItem.data.isNullOrEmpty()) {
                        // Key joins the unpadded parts, e.g. year "2024", month "3", day "5" gives
                        // "202435"; days whose item list is empty get no entry.
                        val mapKey = "${calendarItem.year}${calendarItem.month}${calendarItem.day}"
                        val calendar = Calendar()
                        // Parts that do not parse as integers become 0.
                        calendar.year = calendarItem.year?.toIntOrNull() ?: 0
                        calendar.month = calendarItem.month?.toIntOrNull() ?: 0
                        calendar.day = calendarItem.day?.toIntOrNull() ?: 0
                        calendar.scheme = "访"
                        calendar.schemeColor = attrColor(R.attr.colorTertiary)
                        calendarItem.data.forEach { schemeItem ->
                            val scheme = Calendar.Scheme().apply { obj = schemeItem }
                            calendar.addScheme(scheme)
                        }
                        schemeMap[mapKey] = calendar
                    }
                }
                // Clearing first removes marks left from the previously loaded month.
                binding.calendarView.clearSchemeDate()
                if (schemeMap.isNotEmpty()) binding.calendarView.setSchemeDate(schemeMap)
                // Uses the currently selected date, not the requested one, so the list matches
                // whatever the user has selected when the response arrives.
                configSchemeList(binding.calendarView.selectedCalendar)
            }
            onFailed {
                // On failure both the marks and the list are emptied.
                binding.calendarView.clearSchemeDate()
                adapter.setNewInstance(null)
            }
            onEnd { success ->
                binding.refreshLayout.finishRefresh(success)
            }
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        binding.tvLunar.visible()
        binding.tvYear.visible()
        binding.tvMonthDay.text = "${calendar.month}月${calendar.day}日"
        binding.tvYear.text = "${calendar.year}"
        binding.tvLunar.text = calendar.lunar
        // Remembered for the year picker opened from the header.
        year = calendar.year
        getList(calendar)
    }

    override fun onYearChange(year: Int) {
        // While the year picker scrolls, the header shows only the year.
        binding.tvMonthDay.text = "$year"
    }

    /**
     * Null input or a date without schemes empties the list; otherwise every Scheme.obj is cast to
     * ProgrammeItemEntity, so storing any other type there would throw.
     */
    fun configSchemeList(item: Calendar?) {
        if (item == null) {
            adapter.setNewInstance(null)
        } else {
            if (item.schemes.isNullOrEmpty()) {
                adapter.setNewInstance(null)
            } else {
                adapter.setNewInstance(item.schemes.map { it.obj as ProgrammeItemEntity }
                    .toCollection(ArrayList()))
            }
        }
    }

    /* 完成日程 */
    private fun completeSchedule(item: ProgrammeItemEntity) {
        // Sends the item's own fields back to the add endpoint with status "2", and on success
        // forces a reload so the completed item's new state shows.
        lifecycleScope.launchRequest {
            api {
                val json = JsonObject().apply {
                    addProperty("id", item.id)
                    addProperty("customers_id", item.customers_id)
                    addProperty("admin_id", item.admin_id)
                    addProperty("start_time", item.start_time_text)
                    addProperty("end_time", item.end_time_text)
                    addProperty("remarks", item.remarks)
                    addProperty("status", "2")
                }
                ProgrammeAPI.service.add(json.toRequestBody())
            }
            onStart { showLoading("正在修改状态") }
            onSuccess {
                showToast("日程已完成")
                getList(binding.calendarView.selectedCalendar, true)
            }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.calendar_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // Back closes an open year picker before it can leave the screen.
        if (binding.calendarView.isYearSelectLayoutVisible) {
            binding.calendarView.closeYearSelectLayout()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            // Launched through result so that coming back reloads the month.
            result.launch(this, AddCalendarActivity::class)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
