package com.valdazo.longhuangf.modules.calendar.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ItemCalendarBinding
import com.valdazo.longhuangf.model.ProgrammeItemEntity

/**
 * 日程列表。The 完成 and 立项 buttons are child clicks, handled by the screen that holds the list.
 */
class CalendarAdapter : BindingAdapter<ProgrammeItemEntity, ItemCalendarBinding>() {

    init {
        // Registering these ids sends taps on the two buttons to the child click listener instead
        // of the row click.
        addChildClickViewIds(R.id.btn_complete, R.id.btn_approval)
    }

    override fun convert(holder: BaseViewHolder, binding: ItemCalendarBinding, item: ProgrammeItemEntity) {
        // Set even when null, so a recycled row shows nothing of its previous item.
        binding.tvTitle.text = item.username
        binding.tvStatus.text = item.status_text
        binding.tvSalesmanName.text = item.full_name
        binding.tvStartTime.text = item.start_time_text
        binding.tvEndTime.text = item.end_time_text
        binding.tvRemarks.text = item.remarks
        // Status "2" is a completed schedule, which cannot be completed again; one that already
        // became an order is not offered 立项 again. Both are set on every bind because rows are
        // recycled.
        if (item.status == "2") binding.btnComplete.gone() else binding.btnComplete.visible()
        if (item.is_order == "1") binding.btnApproval.gone() else binding.btnApproval.visible()
    }
}
