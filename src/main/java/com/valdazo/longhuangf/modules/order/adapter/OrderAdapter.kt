/*
 * Binds each order record onto an order list row in a list that supports load-more paging. convert
 * picks the type badge's colors and label from order_type, fills each text field with a fixed
 * fallback label when the value is null, and scales the power figure to MWp, kWp or Wp. A
 * management button appears only when is_m is "1" and opens SetIndustryManagementActivity with the
 * order id. Every branch sets visibility both ways, so a reused row never keeps the previous
 * item's badge or button.
 */
package com.valdazo.longhuangf.modules.order.adapter

import android.graphics.Color
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesColor
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ItemOrderBinding
import com.valdazo.longhuangf.model.OrderIndexItem
import com.valdazo.longhuangf.modules.order.SetIndustryManagementActivity
import java.text.DecimalFormat

class OrderAdapter : BindingAdapter<OrderIndexItem, ItemOrderBinding>(), LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        binding: ItemOrderBinding,
        item: OrderIndexItem
    ) {
        // order_type is matched as a string, and "2" and "3" share one style. In every case the
        // server's order_type_text takes precedence over the fixed fallback label.
        when (item.order_type) {
            "1" -> {
                binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.tertiary))
                binding.tvType.setTextColor(context.resourcesColor(R.color.onTertiary))
                binding.tvType.text = item.order_type_text ?: "户用"
                binding.cardType.visible()
            }

            "2", "3" -> {
                binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.fourth))
                binding.tvType.setTextColor(context.resourcesColor(R.color.onFourth))
                binding.tvType.text = item.order_type_text ?: "工商业"
                binding.cardType.visible()
            }

            "4" -> {
                binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.fourthContainer))
                binding.tvType.setTextColor(context.resourcesColor(R.color.onFourthContainer))
                binding.tvType.text = item.order_type_text ?: "工商业贷款"
                binding.cardType.visible()
            }

            "5" -> {
                // Type "5" uses a literal color and white text rather than theme color resources.
                binding.cardType.setCardBackgroundColor(Color.parseColor("#8500e5"))
                binding.tvType.setTextColor(Color.WHITE)
                binding.tvType.text = item.order_type_text ?: "整村汇流"
                binding.cardType.visible()
            }

            else -> {
                // For an unrecognised type, the badge shows only when the server supplied its own
                // text, using the type "1" colors.
                if (item.order_type_text.isNullOrEmpty()) binding.cardType.gone()
                else {
                    binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.tertiary))
                    binding.tvType.setTextColor(context.resourcesColor(R.color.onTertiary))
                    binding.tvType.text = item.order_type_text
                    binding.cardType.visible()
                }
            }
        }
        binding.tvName.text = item.user_name ?: "未知用户"
        binding.tvState.text = item.workflow_name ?: "未知状态"
        binding.tvNo.text = item.order_no ?: "无编号"
        // all_power arrives as text, so a null or non-numeric value becomes null and shows the
        // unknown-capacity label.
        val aPower = item.all_power?.toDoubleOrNull()
        binding.tvCapacity.text = if (aPower == null) {
            "未知容量"
        } else {
            when {
                // "#.000" always gives three decimals, so "2500000" shows as "2.500MWp" and "1500"
                // as "1.500kWp". Below 1000 the value is truncated, so "999.9" shows as "999Wp".
                aPower >= 1000000 -> DecimalFormat("#.000").format(aPower / 1000000) + "MWp"
                aPower >= 1000 -> DecimalFormat("#.000").format(aPower / 1000) + "kWp"
                else -> aPower.toInt().toString() + "Wp"
            }
        }
        binding.tvAddress.text = item.address ?: "未知地址"
        binding.tvCreateTime.text = item.c_t ?: "未知时间"
        // The click listener is set on every bind of a management row, and it captures that row's
        // current item.
        if (item.is_m == "1") {
            binding.btnManagement.visible()
            binding.btnManagement.doOnClick {
                context.startActivity(SetIndustryManagementActivity::class) {
                    // The order id is passed under the "order_id" extra key.
                    putExtra("order_id", item.id)
                }
            }
        } else binding.btnManagement.gone()
    }
}
