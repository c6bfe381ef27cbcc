/*
 * Binds one inspection to a list row, filling each text line with a label and the item's value.
 * LoadMoreModule lets the list's screen page more rows in.
 */
package com.valdazo.longhuangf.modules.inspection.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.databinding.ItemInspectionBinding
import com.valdazo.longhuangf.model.InspectionItemEntity

/**
 * One inspection per row; the order type badge is hidden when the order has no type text.
 */
class InspectionAdapter : BindingAdapter<InspectionItemEntity, ItemInspectionBinding>(), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, binding: ItemInspectionBinding, item: InspectionItemEntity) {
        binding.tvId.text = item.user_name
        // Both branches set the badge's visibility, because a recycled row may come from an item
        // that showed or hid it.
        if (item.order_type_text.isNullOrEmpty()) {
            binding.cardType.gone()
        } else {
            binding.tvType.text = item.order_type_text
            binding.cardType.visible()
        }
        binding.tvState.text = item.status_text
        // A null value prints as nothing after the label, so every line keeps its label.
        binding.tvName.text = "巡检人员：${item.full_name ?: ""}"
        binding.tvPhone.text = "联系电话：${item.user_phone ?: ""}"
        binding.tvAddress.text =
            "电站位置：${item.province_name ?: ""}${item.city_name ?: ""}${item.area_name ?: ""}${item.address ?: ""}"
        binding.tvOperationName.text = "运维商：${item.operation_name ?: ""}"
        // A missing count or power shows as "-". For example, a null count with power 450 reads
        // 组件：-块 × 450W.
        binding.tvInspectionType.text = "组件：${item.component_number ?: "-"}块 × ${item.component_power ?: "-"}W"
        binding.tvInspectionTime.text = "派单时间：${item.dispatching_time_text ?: ""}"
    }
}
