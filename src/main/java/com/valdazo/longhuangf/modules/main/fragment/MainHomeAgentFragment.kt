package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.FragmentMainHomeAgentBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeModelBinding
import com.valdazo.longhuangf.model.AppHomepageEntity
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.PowerItem
import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.customer.CustomerActivity
import com.valdazo.longhuangf.modules.main.CapacityRankingListActivity
import com.valdazo.longhuangf.modules.main.adapter.HomePowerAdapter
import com.valdazo.longhuangf.modules.maintain.MaintainListActivity
import com.valdazo.longhuangf.modules.power.PowerActivity
import java.math.BigDecimal
import java.math.RoundingMode

@Title("首页")
class MainHomeAgentFragment : BindingFragment<FragmentMainHomeAgentBinding>() {

    /**
     * Tile order is fixed and relied on by index. Position 0 is installed capacity and position 1
     * is formal customers, both in the click handler and in getHomepageData.
     */
    private val modelAdapter = ModelAdapter().apply {
        setNewInstance(
            arrayListOf(
                ModelItem("装机容量", R.drawable.ic_customer_temp),
                ModelItem("正式客户", R.drawable.ic_customer_formal),
                ModelItem("七日用户转化率", R.drawable.ic_7day_customer_add),
                ModelItem("七日新增订单", R.drawable.ic_7day_order_add)
            )
        )
    }

    /**
     * Lazy so the chart fragments and their adapter are built only when initConfig first assigns
     * the pager adapter.
     */
    private val chartsFragments: ArrayList<BaseChartsPowerFragment> by lazy { createChartsFragments() }
    private val chartsFragmentAdapter: BoxFragmentAdapter<BaseChartsPowerFragment> by lazy {
        BoxFragmentAdapter(this, chartsFragments)
    }

    private val powerAdapter = HomePowerAdapter().apply {
        setNewInstance(
            arrayListOf(
                PowerItem("当日总电量", "Wh"),
                PowerItem("当月总量", "Wh"),
                PowerItem("当年总电量", "Wh"),
                PowerItem("累计总电量", "Wh"),
            )
        )
    }

    private var capacityAreaRanking: ArrayList<AppHomepageEntity.OrderAreaEntity>? = null

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMainHomeAgentBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerModelView.adapter = modelAdapter
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        TabLayoutMediator(binding.tabStatisticsLayout, binding.viewStatisticsPager) { tab, position ->
            tab.text = chartsFragmentAdapter.getTitle(position)
        }.attach()
        binding.recyclerPowerView.adapter = powerAdapter
        // The pull-to-refresh spinner is finished by the order timeline's data callback, not by
        // the three requests. The refresh is reported as successful only when the timeline
        // returned a non-empty list.
        binding.orderTimelineView.setOnDataChangeListener {
            binding.refreshLayout.finishRefresh(!it.isNullOrEmpty())
        }
        binding.orderTimelineView.setOnSelectedListener {
            sendEvent(JumpOrderGroupCountEvent(binding.orderTimelineView.selectedWorkflow))
        }

        // Only the first two tiles react to clicks. Positions 2 and 3 fall through the when and do
        // nothing.
        modelAdapter.doOnItemClick { _, _, position ->
            when (position) {
                0 -> {
                    if (capacityAreaRanking != null) {
                        startActivity(CapacityRankingListActivity::class) {
                            it.capacityRankingConfig(capacityAreaRanking)
                        }
                    } else "暂无装机容量排行信息".showToast()
                }

                1 -> {
                    startActivity(CustomerActivity::class) {
                        it.customerActivityConfig(formal = true)
                    }
                }
            }
        }
        // Maintenance visibility is read once at setup. onRefresh re-reads the same flag before
        // requesting the counts, so those counts are never fetched while the card is hidden.
        if (MMKVAccount.Maintain.get() == "1") binding.cardMaintain.visible()
        else binding.cardMaintain.gone()
        binding.btnToBeMaintain.doOnClick {
            startActivity(MaintainListActivity::class) {
                it.maintainListToBeMaintainConfig()
            }
        }
        binding.btnUnderMaintain.doOnClick {
            startActivity(MaintainListActivity::class) {
                it.maintainListUnderMaintainConfig()
            }
        }
        binding.btnMaintainComplete.doOnClick {
            startActivity(MaintainListActivity::class) {
                it.maintainListCompleteConfig()
            }
        }
        binding.btnPowerAll.doOnClick {
            startActivity(PowerActivity::class)
        }
        binding.btnPowerOnline.doOnClick {
            startActivity(PowerActivity::class) {
                it.powerOnlineConfig()
            }
        }
        binding.btnPowerWarning.doOnClick {
            startActivity(PowerActivity::class) {
                it.powerWarningConfig()
            }
        }
        binding.btnPowerWait.doOnClick {
            startActivity(PowerActivity::class) {
                it.powerWaitConfig()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The super-account filter button is wired only when the stored flag equals "1". Any other
        // value, including null, hides the card.
        if (MMKVAccount.SuperAccount.get() == "1") {
            binding.cardSuper.visible()
            binding.btnSuper.doOnClick {
                showFilterPopupMenu()
            }
        } else binding.cardSuper.gone()
    }

    /**
     * Every resume reloads all sections, so data changed in a launched activity shows on return.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    private fun getHomepageData() {
        lifecycleScope.launchRequest {
            api { fetchHomepage() }
            onSuccess {
                // Sums orderFinishCount across every area ranking, treating a null count or a null
                // list as zero, then truncates to two decimals without rounding up. For example,
                // 12.345 and 3.209 sum to 15.554 and show as "15.55".
                modelAdapter.data[0].count = (it.orderAreaRanking?.sumOf { rank ->
                    rank.orderFinishCount ?: BigDecimal(0)
                } ?: BigDecimal(0)).setScale(2, RoundingMode.DOWN).toString()
                modelAdapter.data[1].count = it.formalCustomerNum?.toString()
                // Only the first '|'-separated segment of roleId picks the card layout. A missing
                // account or roleId falls through to the else branch, while a non-numeric first
                // segment throws from toInt().
                when (MMKVAccount.AccountInfo.get()?.roleId?.split('|')?.get(0)?.toInt()) {
                    14 -> {
                        binding.cardToTake.visible()
                        binding.cardToBeConfirmed.visible()
                        binding.cardFinished.gone()
                    }

                    15 -> {
                        binding.cardToTake.gone()
                        binding.cardToBeConfirmed.gone()
                        binding.cardFinished.visible()
                        it.platformThird?.let { third ->
                            binding.tvToBeFinish1.text = third.toBeSurveyCount?.toString()
                            binding.tvToBeFinish2.text = third.contractToBeSignCount?.toString()
                            binding.tvToBeFinish3.text = third.toBeInstallCount?.toString()
                            binding.tvToBeFinish4.text = third.toBeCommissioningCount?.toString()
                        }
                    }

                    else -> {
                        binding.cardToTake.visible()
                        binding.cardToBeConfirmed.visible()
                        binding.cardFinished.visible()
                        it.platform?.let { third ->
                            binding.tvToTake1.text = third.toBeReceivedCount?.toString()
                            binding.tvToTake2.text = third.toBeSurveyCount?.toString()
                            binding.tvToTake3.text = third.contractToBeSignCount?.toString()
                            binding.tvToTake4.text = third.toBeInstallCount?.toString()
                            binding.tvToTake5.text = third.toBeCommissioningCount?.toString()
                        }
                        it.platformThird?.let { third ->
                            binding.tvToBeConfirmed1.text = third.toBeSurveyCount?.toString()
                            binding.tvToBeConfirmed2.text = third.contractToBeSignCount?.toString()
                            binding.tvToBeConfirmed3.text = third.toBeInstallCount?.toString()
                        }
                        it.platformThird?.let { third ->
                            binding.tvToBeFinish1.text = third.toBeSurveyCount?.toString()
                            binding.tvToBeFinish2.text = third.contractToBeSignCount?.toString()
                            binding.tvToBeFinish3.text = third.toBeInstallCount?.toString()
                        }
                    }
                }
                // Only positions 0 and 1 get new counts, so only those two rows are rebound. The
                // two conversion-rate items keep their "---" placeholder.
                modelAdapter.notifyItemRangeChanged(0, 2)
                // Stored after the counts are filled so the first tile's click can open the
                // ranking list. While this stays null, that click shows a toast instead.
                capacityAreaRanking = it.orderAreaRanking
            }
        }
    }

    private fun getHomeStatData() {
        lifecycleScope.launchRequest {
            api { fetchHomeStat() }
            // The skeleton placeholders are passed to firstShow when the stats request starts.
            onStart {
                firstShow(binding.skeleton, binding.skeletonChart, binding.skeletonPower)
            }
            onSuccess {
                binding.cardDate.text = "数据更新时间：${(it.date ?: System.currentTimeMillis())
                    .format(BaseUtil.timeFormatMinute)}"
                binding.lineStat.cardNormalWait.text = it.waitNum  ?:"---"
                binding.lineStat.cardNormalOnline.text = it.onlineNum?: "---"
                // Same truncating rule as the capacity tile: a missing amount shows "0.00", and
                // 9.999 shows "9.99".
                binding.lineStat.cardNormalSale.text = (it.saleAmount ?: BigDecimal(0))
                    .setScale(2, RoundingMode.DOWN).toString()
                // Indices match the fixed order of the four PowerItem rows built in the field
                // initializer. Reordering that list changes which total lands in which row.
                powerAdapter.data[0].value = it.powerSumDay
                powerAdapter.data[1].value = it.powerSumMonth
                powerAdapter.data[2].value = it.powerSumYear
                powerAdapter.data[3].value = it.powerSumTotal
                powerAdapter.notifyItemRangeChanged(0, 4)
                showContent()
                binding.skeleton.hide()
                binding.skeletonChart.hide()
                binding.skeletonPower.hide()
            }
            // Failure still swaps the skeletons for content, so a refresh never leaves the
            // placeholders on screen.
            onFailed {
                showContent()
                binding.skeleton.hide()
                binding.skeletonChart.hide()
                binding.skeletonPower.hide()
            }
        }
    }

    private fun getMaintainListCount() {
        lifecycleScope.launchRequest {
            api { fetchMaintainListCount() }
            onSuccess {
                binding.maintainStat.cardNormalWait.text = (it.forAllotSum ?: 0).toString()
                binding.maintainStat.cardNormalOnline.text = (it.allotSum ?: 0).toString()
                binding.maintainStat.cardNormalWarning.text = (it.maintainSum ?: 0).toString()
            }
            // Failure resets all three maintenance counts to "---" rather than keeping stale
            // numbers from an earlier refresh.
            onFailed {
                binding.maintainStat.cardNormalWait.text = "---"
                binding.maintainStat.cardNormalOnline.text = "---"
                binding.maintainStat.cardNormalWarning.text = "---"
            }
        }
    }

    override fun initContentByLazy() {}

    /**
     * The timeline refresh runs first because its callback is what ends the refresh spinner. The
     * other requests run in parallel and update their own views.
     */
    override fun onRefresh(any: Any?) {
        binding.orderTimelineView.refresh()
        getHomepageData()
        getHomeStatData()
        if (MMKVAccount.Maintain.get() == "1") getMaintainListCount()
    }

    /**
     * Tapping the already-selected tab scrolls the page back to the top.
     */
    override fun onReselected() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun showFilterPopupMenu() {
        popupMenu {
            fixedWidth = binding.btnSuper.width
            overlapAnchor = true
            section {
                buildFilterSection()
            }
        }.show(requireContext(), binding.btnSuper)
    }

    /**
     * count is mutable so a response can update it in place. A null count renders as "---".
     */
    data class ModelItem(
        val name: String,
        val icon: Int,
        var count: String? = null,
    )

    private class ModelAdapter : BindingAdapter<ModelItem, ItemMainHomeModelBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem
        ) {
            binding.tvName.text = item.name
            binding.tvCount.text = item.count ?: "---"
            binding.ivIcon.setImageResource(item.icon)
        }

        /**
         * Payload-based partial updates fall back to a full rebind of name, count and icon.
         */
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem,
            payloads: List<Any>
        ) {
            convert(holder, binding, item)
        }
    }
}
