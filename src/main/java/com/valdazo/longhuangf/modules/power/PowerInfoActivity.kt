/*
 * Shows one power record, fetched with the "id" intent extra, as a base data card, six statistic
 * tiles, weather, tree and CO2 figures, a warning count and four chart pages. getData calls
 * SnInfoAPI.service.getOrderInfo, stores the result in powerInfoEntity, fills the views and
 * rebuilds the inverter tabs. Selecting a tab then switches the charts and warning count between
 * the whole record and one SnInfoEntity, which the tab carries as its tag. MotionLayout transition
 * progress drives the arc height, the card offset and the toolbar elevation. powerInfoEntity must
 * be set by a successful load before onTabSelected reads it.
 */
package com.valdazo.longhuangf.modules.power

import android.os.Bundle
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.setText
import com.zenrevia.ext.style
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.databinding.ActivityPowerInfoBinding
import com.valdazo.longhuangf.databinding.ItemOrderPowerBinding
import com.valdazo.longhuangf.model.PowerInfoEntity
import com.valdazo.longhuangf.model.PowerItem
import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerDayFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerHourFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerMonthFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerYearFragment
import java.text.DecimalFormat

@TopAppBar(isShow = false)
class PowerInfoActivity : BindingActivity<ActivityPowerInfoBinding>(), MotionLayout.TransitionListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Set only in getData's success block; reading it earlier throws
     * UninitializedPropertyAccessException, so tabs that read it are added only after it is
     * assigned.
     */
    lateinit var powerInfoEntity: PowerInfoEntity

    /**
     * Order matters: both setChartsData overloads map index 0 to hour, 1 to day, 2 to month and 3
     * to year charts, and the tab titles are taken from the adapter by the same positions.
     */
    val chartsFragments by lazy {
        arrayListOf<BaseChartsPowerFragment>(
            ChartsPowerHourFragment(),
            ChartsPowerDayFragment(),
            ChartsPowerMonthFragment(),
            ChartsPowerYearFragment(),
        )
    }

    private val chartsFragmentAdapter by lazy { BoxFragmentAdapter(this, chartsFragments) }
    /**
     * The six tiles are filled by fixed index in getData (0 day power through 5 total income), so
     * reordering them needs the same change there. Tiles with a unit go through the k/M/G scaling
     * in PowerAdapter; tiles with a null unit show an approximate raw value.
     */
    val powerAdapter = PowerAdapter().apply {
        setNewInstance(
            arrayListOf<PowerItem>(
                PowerItem("当日电量", "W"),
                PowerItem("7日电量平均值", "W"),
                PowerItem("当月电量", "W"),
                PowerItem("当日收益(元)", null),
                PowerItem("当月收益(元)", null),
                PowerItem("累计收益(元)", null),
            )
        )
    }

    override fun initBinding() = ActivityPowerInfoBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.motionLayout.setTransitionListener(this)
        // Retry reloads with the same "id" extra that the first load used.
        binding.statusLayout.setOnRetryListener {
            getData(intent.getStringExtra("id"))
        }
        binding.recyclerPowerStatisticsView.adapter = powerAdapter
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        TabLayoutMediator(binding.tabStatisticsLayout, binding.viewStatisticsPager) { tab, position ->
            tab.text = chartsFragmentAdapter.getTitle(position)
        }.attach()
        binding.tabSnLayout.addOnTabSelectedListener(this)
        // Opens WarnListActivity with the record id and the serial code of the selected inverter
        // tab. On the total tab, or with no selection, the tag is not an SnInfoEntity, so an
        // explicit null String is passed; the cast picks the String overload of putExtra.
        binding.btnRepair.doOnClick {
            startActivity(WarnListActivity::class) {
                putExtra("id", intent.getStringExtra("id"))
                val tab = binding.tabSnLayout.getTabAt(binding.tabSnLayout.selectedTabPosition)
                val entity = tab?.tag
                if (entity is PowerInfoEntity.SnInfoEntity)
                    putExtra("sn_code", entity.sn_code)
                else putExtra("sn_code", null as String?)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData(intent.getStringExtra("id"))
    }

    private fun getData(id: String?) {
        lifecycleScope.launchRequest {
            api { SnInfoAPI.service.getOrderInfo(id) }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess { entity ->
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                powerInfoEntity = entity
                binding.tvStatus.gone()
                binding.cardBaseData.visible()
                binding.tvName.text = entity.username
                binding.tvNo.text = entity.order_no
                binding.tvCapacity.text = "${entity.all_power}kWp"
                binding.tvAddress.text = entity.address
                // Plays the transition to its end state, where onTransitionCompleted sets a 24dp
                // arc and no card offset.
                binding.motionLayout.transitionToEnd()

                powerAdapter.data[0].num = entity.total_day_power?.toDoubleOrNull()
                powerAdapter.data[1].num = entity.average?.toDoubleOrNull()
                powerAdapter.data[2].num = entity.total_month_power?.toDoubleOrNull()
                powerAdapter.data[3].num = entity.day_money?.toDoubleOrNull()
                powerAdapter.data[4].num = entity.month_money?.toDoubleOrNull()
                powerAdapter.data[5].num = entity.total_money?.toDoubleOrNull()
                // The range starts at headerLayoutCount because adapter positions include any
                // header rows before the six data items.
                powerAdapter.notifyItemRangeChanged(
                    powerAdapter.headerLayoutCount,
                    powerAdapter.data.size
                )

                Coil.imageLoader(binding.ivWeatherIcon.context).enqueue(
                    ImageRequest.Builder(binding.ivWeatherIcon.context)
                        .data(entity.weather?.weather_pic)
                        .target(binding.ivWeatherIcon)
                        .build()
                )
                binding.tvWeatherTemperature.text = "${entity.weather?.weather ?: "未知天气"}    ${
                    entity.weather?.temperature_min ?: "*"
                }/${entity.weather?.temperature_max ?: "*"}℃"
                binding.tvWeatherSolarTime.text = "${entity.weather?.sun_begin_end?.getOrNull(0) ?: "未知时间"}日出 - ${
                    entity.weather?.sun_begin_end?.getOrNull(1) ?: "未知时间"
                }日落"

                // Tabs are rebuilt on every load. Tab 0 is the total and has no tag; each
                // power_list entry then gets a tab numbered from 1 with its SnInfoEntity as the
                // tag. TabLayout selects the first tab added to an empty layout, which fires
                // onTabSelected after powerInfoEntity is assigned.
                binding.tabSnLayout.removeAllTabs()
                binding.tabSnLayout.addTab(binding.tabSnLayout.newTab().setText("  总数据  "))
                entity.power_list?.forEachIndexed { index, entity ->
                    binding.tabSnLayout.addTab(
                        binding.tabSnLayout.newTab().setText("  逆变器${index + 1}  ").setTag(entity)
                    )
                }
                // Posted to the pager's message queue so the chart updates run after the current
                // work finishes, not inside this callback.
                binding.viewStatisticsPager.post { setChartsData(entity) }
                // A null, non-numeric or non-positive count shows "0" in colorOnSurface. A
                // positive count, such as "3", shows in colorError. Both are drawn at 1.2 times
                // the text size, between the fixed prefix and suffix.
                val span = style("未恢复故障共") {}
                val warnCount = entity.warn_count?.toIntOrNull()
                if (warnCount == null || warnCount <= 0) {
                    span.plus(style("0") {
                        setForegroundColor(attrColor(R.attr.colorOnSurface))
                        setTextSizeRelative(1.2f)
                    })
                } else {
                    span.plus(style("$warnCount") {
                        setForegroundColor(attrColor(R.attr.colorError))
                        setTextSizeRelative(1.2f)
                    })
                }
                span.plus(style("条") { })
                binding.tvErrorCount.setText(span)
                binding.tvLvZhi.text = "${entity.tree}棵"
                binding.tvCo2.text = "${entity.co2}吨"
                binding.statusLayout.showSuccess()
            }
            // On failure, all four charts are cleared with null data. A network error shows
            // NetworkStatus; any other error shows EmptyStatus with the exception message.
            onFailed { e ->
                binding.viewStatisticsPager.post {
                    chartsFragments.forEach { it.setData(null, false) }
                }
                when (e.type) {
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(EmptyStatus::class, e.message)
                }
            }
        }
    }

    /**
     * Progress runs from 0 to 1. For example, at 0.5 the arc is 12dp and the card is shifted down
     * by 24px (translationY is in pixels). Elevation is dropped to 0 while the motion runs.
     */
    override fun onTransitionChange(
        motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float
    ) {
        binding.arcView.setArcHeightDp(24f * progress)
        binding.cardBaseData.translationY = 48f - 48f * progress
        if (binding.toolbar.elevation != 0f) binding.toolbar.elevation = 0f
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    /**
     * Snaps to exact values when the motion settles. Only the start state restores the 4dp toolbar
     * elevation; any other state ends with the arc at 24dp and the card unshifted.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (currentId == R.id.start) {
            binding.arcView.setArcHeightDp(0f)
            binding.cardBaseData.translationY = 48f
            binding.toolbar.elevation = dp2px(4f).toFloat()
        } else {
            binding.arcView.setArcHeightDp(24f)
            binding.cardBaseData.translationY = 0f
            binding.toolbar.elevation = 0f
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
    ) {
    }

    /**
     * An inverter tab uses its own serial code, charts and warnCount, while tree and CO2 always
     * come from the whole record. The total tab clears the serial code and uses powerInfoEntity
     * for everything.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tag = tab.tag
        if (tag is PowerInfoEntity.SnInfoEntity) {
            binding.tvSnCode.text = "逆变器号：${tag.sn_code}"
            binding.viewStatisticsPager.post { setChartsData(tag) }
            val span = style("未恢复故障共") {}
            val warnCount = tag.warnCount?.toIntOrNull()
            if (warnCount == null || warnCount <= 0) {
                span.plus(style("0") {
                    setForegroundColor(attrColor(R.attr.colorOnSurface))
                    setTextSizeRelative(1.2f)
                })
            } else {
                span.plus(style("$warnCount") {
                    setForegroundColor(attrColor(R.attr.colorError))
                    setTextSizeRelative(1.2f)
                })
            }
            span.plus(style("条") { })
            binding.tvErrorCount.setText(span)
            binding.tvLvZhi.text = "${powerInfoEntity.tree}棵"
            binding.tvCo2.text = "${powerInfoEntity.co2}吨"
        } else {
            binding.tvSnCode.text = null
            binding.viewStatisticsPager.post { setChartsData(powerInfoEntity) }
            val span = style("未恢复故障共") {}
            val warnCount = powerInfoEntity.warn_count?.toIntOrNull()
            if (warnCount == null || warnCount <= 0) {
                span.plus(style("0") {
                    setForegroundColor(attrColor(R.attr.colorOnSurface))
                    setTextSizeRelative(1.2f)
                })
            } else {
                span.plus(style("$warnCount") {
                    setForegroundColor(attrColor(R.attr.colorError))
                    setTextSizeRelative(1.2f)
                })
            }
            span.plus(style("条") { })
            binding.tvErrorCount.setText(span)
            binding.tvLvZhi.text = "${powerInfoEntity.tree}棵"
            binding.tvCo2.text = "${powerInfoEntity.co2}吨"
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Fills each chart page from the whole record using the fixed index order of chartsFragments;
     * indices without a case are left unchanged.
     */
    private fun setChartsData(entity: PowerInfoEntity) {
        for (i in chartsFragments.indices) {
            when (i) {
                0 -> chartsFragments[i].setData(entity.hour_chart, false)
                1 -> chartsFragments[i].setData(entity.day_chart, false)
                2 -> chartsFragments[i].setData(entity.month_chart, false)
                3 -> chartsFragments[i].setData(entity.year_chart, false)
            }
        }
    }

    /**
     * Same mapping as the overload above, for a single inverter's SnInfoEntity, whose chart fields
     * are read separately.
     */
    private fun setChartsData(entity: PowerInfoEntity.SnInfoEntity) {
        for (i in chartsFragments.indices) {
            when (i) {
                0 -> chartsFragments[i].setData(entity.hour_chart, false)
                1 -> chartsFragments[i].setData(entity.day_chart, false)
                2 -> chartsFragments[i].setData(entity.month_chart, false)
                3 -> chartsFragments[i].setData(entity.year_chart, false)
            }
        }
    }

    /**
     * Formats each tile. With a unit, values above 1,000,000 are divided by 1,000,000 and given a
     * "G" prefix, values above 1000 are divided by 1000 and given "M", and all others get "k". For
     * example, 2500.0 W gives "2.5MW", and exactly 1000.0 gives "1000kW".
     */
    class PowerAdapter : BindingAdapter<PowerItem, ItemOrderPowerBinding>() {
        /**
         * "#.###" keeps at most three decimals and drops trailing zeros; for example, 12.34567
         * becomes "12.346".
         */
        val format by lazy { DecimalFormat("#.###") }
        override fun convert(
            holder: BaseViewHolder, binding: ItemOrderPowerBinding, item: PowerItem
        ) {
            binding.tvName.text = item.name
            if (item.unitSuffix.isNullOrEmpty()) {
                // Tiles without a unit skip the formatter and print the raw Double after "≈"; for
                // example, 12.5 becomes "≈12.5".
                binding.tvNum.text = if (item.num != null) "≈${item.num}" else "---"
            } else {
                if (item.num != null) {
                    binding.tvNum.text = if (item.num!! > 1000000) {
                        "${format.format(item.num!! / 1000000)}G${item.unitSuffix}"
                    } else if (item.num!! > 1000) {
                        "${format.format(item.num!! / 1000)}M${item.unitSuffix}"
                    } else {
                        "${format.format(item.num)}k${item.unitSuffix}"
                    }
                } else {
                    binding.tvNum.text = "---"
                }
            }
        }
    }
}
