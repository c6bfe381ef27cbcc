/*
 * Shows a ranking of areas by installed capacity, as a chart and a list. One second after setup,
 * the activity reads the area list from the "data" intent extra. configData parses each item's
 * power into powerDouble and fills the chart in a single unit chosen from the largest value. Only
 * then does the list adapter receive the same items, because it reads the cached powerDouble. Each
 * list row formats its own value with its own unit, so a row and its chart bar can show different
 * units.
 */
package com.valdazo.longhuangf.modules.main

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.resourcesColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityCapacityRankingListBinding
import com.valdazo.longhuangf.databinding.ItemCapacityRankingBinding
import com.valdazo.longhuangf.model.AppHomepageEntity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray

class CapacityRankingListActivity : BindingActivity<ActivityCapacityRankingListBinding>() {

    private val adapter = Adapter()

    override fun initBinding(): ActivityCapacityRankingListBinding {
        return ActivityCapacityRankingListBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.echartsView.initCharts("capacity")
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            // setOption is therefore called one second after initCharts.
            delay(1000)
            intent.getParcelableArrayListExtra<AppHomepageEntity.OrderAreaEntity>("data")?.let {
                // configData must run before setNewInstance, because the adapter reads the
                // powerDouble values that configData fills in.
                configData(it)
                adapter.setNewInstance(it)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    private fun configData(data: ArrayList<AppHomepageEntity.OrderAreaEntity>?) {
        // A null list closes the screen instead of drawing an empty chart.
        if (data == null) {
            finish()
            return
        }
        // This ends as the index of the last entry whose power is zero or negative.
        var zeroIndex = 0
        val areaNames = JSONArray()
        var maxCapacity = 0.0
        data.forEachIndexed { index, item ->
            areaNames.put(item.name ?: "未知区域")
            // A missing or unparsable all_power counts as 0.0. The result is cached on the item
            // for the adapter.
            item.powerDouble = item.all_power?.toDoubleOrNull() ?: 0.0
            if (item.powerDouble <= 0) zeroIndex = index
            maxCapacity = maxCapacity.coerceAtLeast(item.powerDouble)
        }
        // The largest value picks one unit for every bar. For example, a maximum of 2,500,000
        // gives MWp. The thresholds are strict, so a maximum of exactly 1,000,000 stays in kWp.
        val unit = when {
            maxCapacity > 1000000000 -> "GWp"
            maxCapacity > 1000000 -> "MWp"
            maxCapacity > 1000 -> "kWp"
            else -> "Wp"
        }
        val capacities = JSONArray()
        data.forEachIndexed { index, item ->
            if (index > zeroIndex && item.powerDouble <= 0) capacities.put("-") else {
                // The BigDecimal is built from the string form of the double, which avoids its
                // binary expansion. Dividing by a power of ten always terminates, so divide
                // without a scale cannot throw.
                val value = when (unit) {
                    "GWp" -> BigDecimal(item.powerDouble.toString()).divide(BigDecimal.valueOf(1_000_000_000))
                    "MWp" -> BigDecimal(item.powerDouble.toString()).divide(BigDecimal.valueOf(1_000_000))
                    "kWp" -> BigDecimal(item.powerDouble.toString()).divide(BigDecimal.valueOf(1_000))
                    else -> BigDecimal(item.powerDouble.toString())
                }
                // Each value is rounded half-up to three decimals. For example, 800,000 in MWp
                // becomes "0.800".
                capacities.put(value.setScale(3, RoundingMode.HALF_UP).toString())
            }
        }
        // Names and values line up with the list order, which the list also uses as the rank
        // order.
        binding.echartsView.setOption(areaNames, unit, capacities)
    }

    /**
     * Binds one ranked area per row. The rank comes from the row position, not from any field of
     * the item.
     */
    private class Adapter : BindingAdapter<AppHomepageEntity.OrderAreaEntity, ItemCapacityRankingBinding>() {

        override fun convert(holder: BaseViewHolder, binding: ItemCapacityRankingBinding, item: AppHomepageEntity.OrderAreaEntity) {
            // The first three rows get a surface-colored raised card, and the rest are flat and
            // transparent. Both branches set both values, which matters because recycled views
            // keep whatever was set before.
            if (holder.bindingAdapterPosition < 3) {
                binding.cardView.setCardBackgroundColor(context.attrColor(R.attr.colorSurface))
                binding.cardView.elevation = 2f.dp2px().toFloat()
            } else {
                binding.cardView.setCardBackgroundColor(Color.TRANSPARENT)
                binding.cardView.elevation = 0f
            }
            // Ranks one to three each get their own color, and every later rank uses the normal
            // text color.
            when (holder.bindingAdapterPosition) {
                0 -> binding.tvRank.setTextColor(context.attrColor(R.attr.colorError))
                1 -> binding.tvRank.setTextColor(context.resourcesColor(R.color.fourth))
                2 -> binding.tvRank.setTextColor(context.attrColor(R.attr.colorPrimary))
                else -> binding.tvRank.setTextColor(context.attrColor(R.attr.colorOnSurface))
            }
            // The position is 0-based, so 1 is added to show rank 1 for the first row.
            binding.tvRank.text = "${holder.bindingAdapterPosition + 1}"
            // p_name is prefixed to the area name when present.
            binding.tvName.text = "${item.p_name ?: ""}${item.name ?: "未知区域"}"
            // Unlike the chart, each row uses its own unit. For example, 2500 shows as "2.500kWp"
            // here, while the chart shows it as 0.003 when the maximum is in MWp.
            when {
                item.powerDouble > 1000000000 ->
                    binding.tvCapacity.text = BigDecimal(item.powerDouble.toString()).divide(BigDecimal.valueOf(1_000_000_000)).setScale(3, RoundingMode.HALF_UP).toString() + "GWp"
                item.powerDouble > 1000000 ->
                    binding.tvCapacity.text = BigDecimal(item.powerDouble.toString()).divide(BigDecimal.valueOf(1_000_000)).setScale(3, RoundingMode.HALF_UP).toString() + "MWp"
                item.powerDouble > 1000 ->
                    binding.tvCapacity.text = BigDecimal(item.powerDouble.toString()).divide(BigDecimal.valueOf(1_000)).setScale(3, RoundingMode.HALF_UP).toString() + "kWp"
                else ->
                    binding.tvCapacity.text = BigDecimal(item.powerDouble.toString()).setScale(3, RoundingMode.HALF_UP).toString() + "Wp"
            }

        }
    }
}
