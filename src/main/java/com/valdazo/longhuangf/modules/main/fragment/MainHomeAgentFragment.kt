/*
 * Shows an agent's home screen: four summary tiles, a tabbed pager of chart fragments, four energy
 * totals, an order timeline, and shortcut buttons that open list screens with status extras. Every
 * resume calls onRefresh, which reloads the timeline and starts the homepage and stats requests,
 * plus the maintenance-count request when the MMKV Maintain flag is "1". Each response is handed
 * to its own apply or show helper. The pull-to-refresh spinner is stopped by the timeline's data
 * listener, not by the requests. capacityAreaRanking starts null and is read when the first tile
 * is clicked.
 */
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

@Title("首页")
class MainHomeAgentFragment : BindingFragment<FragmentMainHomeAgentBinding>() {

    /**
     * The tile order matters because the click handler keys on position: 0 opens the capacity
     * ranking, 1 opens customers, and 2 and 3 do nothing. Counts start null, so every tile shows
     * "---" until a value is set.
     */
    internal val modelAdapter = ModelAdapter().apply {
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
     * The list is built on first access, which is when initConfig first reads the pager adapter
     * below. The same list supplies both the pages and the tab titles.
     */
    internal val chartsFragments: ArrayList<BaseChartsPowerFragment> by lazy { ChartsFragmentsProvider() }
    private val chartsFragmentAdapter by lazy {
        BoxFragmentAdapter(this, chartsFragments)
    }

    /**
     * The row order is fixed as day, month, year and cumulative totals, and every row is labelled
     * in Wh.
     */
    internal val powerAdapter = HomePowerAdapter().apply {
        setNewInstance(
            arrayListOf(
                PowerItem("当日总电量", "Wh"),
                PowerItem("当月总量", "Wh"),
                PowerItem("当年总电量", "Wh"),
                PowerItem("累计总电量", "Wh"),
            )
        )
    }

    /**
     * Null means there is no ranking, so the first tile shows a toast instead of opening the
     * screen. An empty list is not null, so it still opens the ranking screen.
     */
    internal var capacityAreaRanking: ArrayList<AppHomepageEntity.OrderAreaEntity?>? = null

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMainHomeAgentBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerModelView.adapter = modelAdapter
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        // Titles come from the same adapter that feeds the pager, so tab i always labels page i.
        // The pager adapter must already be set when attach is called.
        TabLayoutMediator(binding.tabStatisticsLayout, binding.viewStatisticsPager) { tab, position ->
            tab.text = chartsFragmentAdapter.getTitle(position)
        }.attach()
        binding.recyclerPowerView.adapter = powerAdapter
        // The refresh finishes as successful only when the timeline reports a non-empty list. A
        // null or empty list finishes it as failed.
        binding.orderTimelineView.setOnDataChangeListener {
            binding.refreshLayout.finishRefresh(!it.isNullOrEmpty())
        }
        // The event carries the selectedWorkflow read from the view at the moment of selection.
        binding.orderTimelineView.setOnSelectedListener {
            sendEvent(JumpOrderGroupCountEvent(binding.orderTimelineView.selectedWorkflow))
        }

        modelAdapter.doOnItemClick { _, _, position ->
            when (position) {
                0 -> {
                    if (capacityAreaRanking != null) {
                        startActivity(CapacityRankingListActivity::class) {
                            CapacityAreaRankingExtra(this@MainHomeAgentFragment)(this)
                        }
                    } else "暂无装机容量排行信息".showToast()
                }

                1 -> {
                    startActivity(CustomerActivity::class) {
                        TypeIntExtra1(this)
                    }
                }
            }
        }
        // This visibility is decided once, at config time. onRefresh checks the same "1" flag on
        // every refresh before requesting the counts.
        if (MMKVAccount.Maintain.get() == "1") binding.cardMaintain.visible()
        else binding.cardMaintain.gone()
        // All three maintenance buttons open the same list screen and differ only in the status
        // extra they apply.
        binding.btnToBeMaintain.doOnClick {
            startActivity(MaintainListActivity::class) {
                StatusIntExtra2(this)
            }
        }
        binding.btnUnderMaintain.doOnClick {
            startActivity(MaintainListActivity::class) {
                StatusIntExtra3(this)
            }
        }
        binding.btnMaintainComplete.doOnClick {
            startActivity(MaintainListActivity::class) {
                StatusIntExtra4(this)
            }
        }
        // This button passes no status extra, unlike the three filtered power buttons below it.
        binding.btnPowerAll.doOnClick {
            startActivity(PowerActivity::class)
        }
        binding.btnPowerOnline.doOnClick {
            startActivity(PowerActivity::class) {
                StatusStringExtra1(this)
            }
        }
        binding.btnPowerWarning.doOnClick {
            startActivity(PowerActivity::class) {
                StatusStringExtra2(this)
            }
        }
        binding.btnPowerWait.doOnClick {
            startActivity(PowerActivity::class) {
                StatusStringExtra0(this)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The click handler is attached only for super accounts, so the hidden card never has one.
        if (MMKVAccount.SuperAccount.get() == "1") {
            binding.cardSuper.visible()
            binding.btnSuper.doOnClick {
                showFilterPopupMenu()
            }
        } else binding.cardSuper.gone()
    }

    /**
     * The data reloads on every resume, including the first show and each return from a list
     * screen.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    private fun getHomepageData() {
        // The request runs in the fragment's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launchRequest {
            // There is no onFailed here, so a failed request leaves the tiles with their earlier
            // values.
            api { requestHomepage() }
            onSuccess { applyHomepage(it) }
        }
    }

    private fun getHomeStatData() {
        lifecycleScope.launchRequest {
            api { requestHomeStat() }
            // The charts go back to their loading state while the stats request runs.
            onStart { clearHomeStatCharts() }
            onSuccess { applyHomeStat(it) }
            onFailed { showHomeStatError(it) }
        }
    }

    private fun getMaintainListCount() {
        lifecycleScope.launchRequest {
            api { fetchMaintainListCount() }
            onSuccess { showMaintainListCount(it) }
            // Failure resets the three maintenance labels rather than keeping stale counts from an
            // earlier refresh.
            onFailed { showMaintainListCountError(it) }
        }
    }

    override fun initContentByLazy() {}

    /**
     * The three or four loads start together and none waits for another, so their results can
     * arrive in any order. The argument is ignored.
     */
    override fun onRefresh(any: Any?) {
        binding.orderTimelineView.refresh()
        getHomepageData()
        getHomeStatData()
        if (MMKVAccount.Maintain.get() == "1") getMaintainListCount()
    }

    /**
     * Reselecting the tab only scrolls back to the top and does not reload anything.
     */
    override fun onReselected() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun showFilterPopupMenu() {
        popupMenu {
            // The popup is sized to the anchor button's current width and is drawn over the button
            // instead of below it.
            fixedWidth = binding.btnSuper.width
            overlapAnchor = true
            section {
                AgentFilterSection(this@MainHomeAgentFragment)(this)
            }
        }.show(requireContext(), binding.btnSuper)
    }

    /**
     * count is mutable, so a tile's number can be changed in place without replacing the item.
     */
    data class ModelItem(
        val name: String,
        val icon: Int,
        var count: String? = null,
    )

    internal class ModelAdapter : BindingAdapter<ModelItem, ItemMainHomeModelBinding>() {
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
         * Payload updates fall back to a full rebind, so a partial notify still redraws the name,
         * count and icon.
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
