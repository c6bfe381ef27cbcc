/*
 * Draws a list of energy values as a chart. setData stores the list and a loading flag. configData
 * runs on every resume, or straight away if the fragment is already resumed. With no list it shows
 * a progress or error status, chosen by the flag. Otherwise it picks one unit from the largest
 * parsed value, scales every value to that unit with three decimals, and passes names, unit and
 * values to the chart.
 */
package com.valdazo.longhuangf.modules.charts.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.databinding.FragmentChartsStatisticsBinding
import com.valdazo.longhuangf.model.ChartData
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import org.json.JSONArray

abstract class BaseChartsPowerFragment : BindingFragment<FragmentChartsStatisticsBinding>() {
    var orderId: String? = null
    var snCode: String? = null
    private var data: List<ChartData>? = null
    /**
     * Starts true, so a fragment resumed before any setData call shows the progress status instead
     * of the error one.
     */
    private var isLoading = true

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentChartsStatisticsBinding.inflate(inflater, container, false)

    fun setData(data: List<ChartData>?, isLoading: Boolean = true) {
        this.data = data
        this.isLoading = isLoading
        // When the fragment is not resumed, only the fields change; onResume applies them later
        // through configData.
        if (isResumed) {
            configData()
        }
    }

    override fun onResume() {
        super.onResume()
        configData()
    }

    private fun configData() {
        if (data == null) {
            if (isLoading) {
                binding.statusLayout.show(ProgressStatus::class)
            } else {
                binding.statusLayout.show(ErrorStatus::class, "获取数据异常")
            }
        } else {
            // 转换数据
            val array = JSONArray()
            var maxOrigin = 0.0
            // Set on every parsed entry, so it ends as the index of the last entry whose power
            // parsed, not the index of the largest value.
            var maxPowerIndex = 0
            data!!.forEachIndexed { index, item ->
                array.put(item.name)
                // Cached on the item for the second pass; it stays null when power is null or not
                // numeric.
                item.powerDouble = item.power?.toDoubleOrNull()
                if (item.powerDouble != null) {
                    maxOrigin = max(maxOrigin, item.powerDouble!!)
                    maxPowerIndex = index
                }
            }
            // 计算单位
            val unit = if (maxOrigin > 1000000.0) {
                "GWh"
            } else if (maxOrigin > 1000.0) {
                "MWh"
            } else {
                "kWh"
            }
            binding.tvUnit.text = "单位：$unit"
            val data = JSONArray()
            this.data!!.forEachIndexed { index, item ->
                if (index <= maxPowerIndex && item.powerDouble != null) {
                    // Converting through the Double's string keeps the printed digits rather than
                    // the exact binary expansion.
                    val decimal = item.powerDouble!!.toString().toBigDecimal()
                    if (unit == "GWh") {
                        data.put(
                            decimal.divide(BigDecimal.valueOf(1000000)).setScale(3, RoundingMode.HALF_UP)
                                .toString()
                        )
                    } else if (unit == "MWh") {
                        // Example: a largest value of 2500 selects MWh, so 1234.5 / 1000 = 1.2345,
                        // which rounds half-up to "1.235".
                        data.put(decimal.divide(BigDecimal.valueOf(1000)).setScale(3, RoundingMode.HALF_UP).toString())
                    } else {
                        data.put(decimal.setScale(3, RoundingMode.HALF_UP).toString())
                    }
                } else {
                    // Unparsed entries, and every entry after the last parsed one, get "-", so the
                    // value array always matches the name array in length.
                    data.put("-")
                }
            }
            binding.echartsView.setOption(array, unit, data)
            // Runs only after the option is set, so the chart is filled before the success status
            // shows it.
            binding.statusLayout.showSuccess()
        }
    }
}
