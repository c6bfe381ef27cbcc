/*
 * Connects one power-info request to the order screen and fills it from the response. The request
 * DSL runs the activity's fetch, shows a progress status on first load, and on success writes the
 * response into the activity's power list, weather views, inverter tabs, chart fragments and
 * summary texts. On failure it resets the charts, list, weather icon and temperature, tabs and
 * summary texts to empty or "---". All state it touches belongs to the passed activity, so the
 * adapter, binding and chart fragments must already exist when the callbacks run.
 */
package com.valdazo.longhuangf.modules.order

import android.annotation.SuppressLint
import coil.load
import com.zenrevia.ext.setText
import com.zenrevia.ext.style
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.model.PowerInfoEntity

@SuppressLint("SetTextI18n")
internal class GetDataBlock(
    private val id: String?,
    private val activity: OrderInfoActivity
) : StartRequest<PowerInfoEntity> {
    /**
     * Registers the api, start, success and failure blocks on the given DSL; the blocks run later,
     * when the request executes.
     */
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<PowerInfoEntity>, PowerInfoEntity>) {
        with(launchRequest) {
            api {
                activity.getOrderInfoRequest(id)
            }
            // The progress status appears only while dataInfo is still null, so a reload over
            // content already on screen does not cover it.
            onStart {
                if (activity.dataInfo == null)
                    activity.binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null body raises an EMPTY HttpException instead of updating the screen with
                // nothing.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                activity.powerInfoEntity = it
                // Assumes the adapter already holds at least six PowerItem rows in this fixed
                // order; a shorter list throws IndexOutOfBounds.
                activity.powerAdapter.data.run {
                    // Each string field becomes a Double, so a missing or non-numeric value such
                    // as "abc" leaves that row's num null.
                    this[0].num = it.total_day_power?.toDoubleOrNull()
                    this[1].num = it.average?.toDoubleOrNull()
                    this[2].num = it.total_month_power?.toDoubleOrNull()
                    this[3].num = it.day_money?.toDoubleOrNull()
                    this[4].num = it.month_money?.toDoubleOrNull()
                    this[5].num = it.total_money?.toDoubleOrNull()
                }
                // Positions are offset by the header rows. With one header and six rows, items 1
                // to 6 are refreshed.
                activity.powerAdapter.notifyItemRangeChanged(
                    activity.powerAdapter.headerLayoutCount,
                    activity.powerAdapter.data.size
                )
                activity.binding.ivWeatherIcon.load(it.weather?.weather_pic)
                activity.binding.tvWeatherTemperature.setText(
                    "${it.weather?.weather ?: "未知天气"}    ${it.weather?.temperature_min ?: "*"}/${it.weather?.temperature_max ?: "*"}℃"
                )
                // Entry 0 of sun_begin_end is the sunrise and entry 1 the sunset. A shorter or
                // null list gets the placeholder for each missing entry.
                activity.binding.tvWeatherSolarTime.setText(
                    "${it.weather?.sun_begin_end?.getOrNull(0) ?: "未知时间"}日出 - ${
                        it.weather?.sun_begin_end?.getOrNull(1) ?: "未知时间"
                    }日落"
                )
                // Tabs are rebuilt from scratch: one total tab, then one per inverter with a
                // 1-based label and the entry as tag. Two inverters give three tabs.
                activity.binding.tabSnLayout.removeAllTabs()
                activity.binding.tabSnLayout.addTab(activity.binding.tabSnLayout.newTab().setText("  总数据  "))
                it.power_list?.forEachIndexed { index, inverterPowerInfoEntity ->
                    activity.binding.tabSnLayout.addTab(
                        activity.binding.tabSnLayout.newTab().setText("  逆变器${index + 1}  ")
                            .setTag(inverterPowerInfoEntity)
                    )
                }
                // post defers the chart updates to a later turn of the pager's message queue
                // instead of running them inside this callback.
                activity.binding.viewStatisticsPager.post {
                    // Fragment 0 gets hourly data, 1 daily, 2 monthly and 3 yearly. Fragments past
                    // index 3 are left untouched.
                    activity.chartsFragments.forEachIndexed { i, statisticsChartFragment ->
                        when (i) {
                            0 -> statisticsChartFragment.setData(it.hour_chart, false)
                            1 -> statisticsChartFragment.setData(it.day_chart, false)
                            2 -> statisticsChartFragment.setData(it.month_chart, false)
                            3 -> statisticsChartFragment.setData(it.year_chart, false)
                        }
                    }
                }
                val utils = "未恢复故障共".style(NoStyle)
                val errorCount = it.warn_count?.toIntOrNull()
                // The count segment uses the error style only for a positive count. A missing,
                // non-numeric or zero warn_count shows "0" in the on-surface style.
                if (errorCount != null && errorCount > 0) {
                    utils.plus(errorCount.toString().style(SpanStyleError(activity)))
                } else {
                    utils.plus("0".style(SpanStyleOnSurface(activity)))
                }
                utils.plus("条".style(SpanNoStyle))
                activity.binding.tvErrorCount.setText(utils)
                activity.binding.tvLvZhi.setText("${it.tree}棵")
                activity.binding.tvCo2.setText("${it.co2}吨")
            }
            // Resets the views filled on success so that data from an earlier load is not left on
            // screen after a failed request.
            onFailed {
                activity.binding.viewStatisticsPager.post {
                    activity.chartsFragments.forEach {
                        it.setData(null, false)
                    }
                }
                activity.powerAdapter.data.run {
                    this[0].num =null
                    this[1].num =null
                    this[2].num =null
                    this[3].num =null
                    this[4].num =null
                    this[5].num =null
                }
                activity.powerAdapter.notifyItemRangeChanged(
                    activity.powerAdapter.headerLayoutCount,
                    activity.powerAdapter.data.size
                )
                activity.binding.ivWeatherIcon.setImageDrawable(null)
                activity.binding.tvWeatherTemperature.setText(null)
                activity.binding.tabSnLayout.removeAllTabs()
                activity.binding.tvErrorCount.setText("---")
                activity.binding.tvLvZhi.setText("---")
                activity.binding.tvCo2.setText("---")
            }
        }
    }
}
