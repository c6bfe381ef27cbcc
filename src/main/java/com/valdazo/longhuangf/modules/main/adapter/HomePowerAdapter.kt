/*
 * Binds each PowerItem into a list row, showing its name and its num scaled by thousands with a G,
 * M or k prefix plus unitSuffix, or "---" when num is null.
 */
package com.valdazo.longhuangf.modules.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.core.adapter.BindingAdapter
import com.valdazo.longhuangf.databinding.ItemMainHomePowerBinding
import com.valdazo.longhuangf.model.PowerItem
import java.text.DecimalFormat

/**
 * 功率列表
 */
class HomePowerAdapter :
    BindingAdapter<PowerItem, ItemMainHomePowerBinding>() {
    override fun convert(
        holder: BaseViewHolder,
        binding: ItemMainHomePowerBinding,
        item: PowerItem
    ) {
        binding.tvName.text = item.name
        item.num?.also {
            // Comparisons are strict, so 2500.0 shows as 2.5M, while exactly 1000.0 falls through
            // to the k branch as 1000k.
            if (it > 1000000.0) {
                binding.tvNum.text = "${format.format(it / 1000000).plus("G")}${item.unitSuffix}"
            } else if (it > 1000.0) {
                binding.tvNum.text = "${format.format(it / 1000).plus("M")}${item.unitSuffix}"
            } else {
                binding.tvNum.text = "${format.format(it).plus("k")}${item.unitSuffix}"
            }
        } ?: run {
            binding.tvNum.text = "---"
        }
    }

    /**
     * Payload updates ignore the payloads and rebind the whole row.
     */
    override fun convert(
        holder: BaseViewHolder,
        binding: ItemMainHomePowerBinding,
        item: PowerItem,
        payloads: List<Any>
    ) {
        convert(holder, binding, item)
    }

    /**
     * The "#.#" pattern keeps at most one fraction digit, so 1234.0 / 1000 shows as 1.2.
     */
    val format by lazy { DecimalFormat("#.#") }
}
