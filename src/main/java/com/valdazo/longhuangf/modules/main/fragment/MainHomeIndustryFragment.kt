/*
 * Builds an industry-style home screen from a pull-to-refresh layout, a grid of module shortcuts,
 * a tabbed pager of chart fragments, a power statistics list and an order timeline, plus a filter
 * menu shown only for a super account. Every refresh, on resume or on pull, reloads the timeline
 * and launches two independent requests whose handlers receive this fragment. The pull refresh
 * ends only through the timeline's data-change callback. The capacityAreaRanking field is the
 * state shared with those handlers, and it decides whether the first shortcut can open its ranking
 * screen.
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
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.FragmentMainHomeIndustryBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeModelBinding
import com.valdazo.longhuangf.model.AppHomepageEntity
import com.valdazo.longhuangf.model.HomeStatAllEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.PowerItem
import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.customer.CustomerActivity
import com.valdazo.longhuangf.modules.main.CapacityRankingListActivity
import com.valdazo.longhuangf.modules.main.adapter.HomePowerAdapter
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.power.PowerActivity

/**
 * 首页工业版样式
 */
class MainHomeIndustryFragment : BindingFragment<FragmentMainHomeIndustryBinding>() {

    // 装机容量区域排行，由首页数据填充
    internal var capacityAreaRanking: ArrayList<AppHomepageEntity.OrderAreaEntity?>? = null

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainHomeIndustryBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Pull-to-refresh only starts the reload, and the spinner is stopped by the timeline
        // listener below rather than by either request.
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        //模块
        binding.recyclerModelView.adapter = modelAdapter
        //图表
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        // The pager adapter must be set before attach, and reading chartsFragmentAdapter here
        // creates the lazy chart fragments on first use.
        TabLayoutMediator(binding.tabStatisticsLayout, binding.viewStatisticsPager) { tab, i ->
            tab.text = chartsFragmentAdapter.getTitle(i)
        }.attach()
        //功率
        binding.recyclerPowerView.adapter = powerAdapter
        // The refresh counts as successful only when the timeline delivers a non-null, non-empty
        // list, so empty data ends it as failed.
        binding.orderTimelineView.setOnDataChangeListener {
            binding.refreshLayout.finishRefresh(!it.isNullOrEmpty())
        }
        binding.orderTimelineView.setOnSelectedListener {
            startActivity(OrderIndustryListActivity::class) {
                PutWorkflowExtra(this@MainHomeIndustryFragment)(this)
            }
        }
        // Positions follow the item order in modelAdapter, with 0 for installed capacity and 1 for
        // formal customers, so taps on positions 2 and 3 do nothing.
        modelAdapter.doOnItemClick { _, _, position ->
            when (position) {
                0 -> {
                    // The check is only for null, so an empty ranking list still opens the ranking
                    // screen instead of showing the toast.
                    if (capacityAreaRanking != null) {
                        startActivity(CapacityRankingListActivity::class) {
                            PutCapacityAreaRankingExtra(this@MainHomeIndustryFragment)(this)
                        }
                    } else {
                        "暂无装机容量排行信息".showToast()
                    }
                }

                1 -> startActivity(CustomerActivity::class) {
                    PutTypeOneExtra(this)
                }
            }
        }
        // All four buttons open the same power screen, and only the extras block differs between
        // them.
        binding.btnPowerAll.doOnClick {
            startActivity(PowerActivity::class) { PutOrderTypeTenExtra(this) }
        }
        binding.btnPowerOnline.doOnClick {
            startActivity(PowerActivity::class) { PutStatusOneOrderTypeTenExtra(this) }
        }
        binding.btnPowerWarning.doOnClick {
            startActivity(PowerActivity::class) { PutStatusTwoOrderTypeTenExtra(this) }
        }
        binding.btnPowerWait.doOnClick {
            startActivity(PowerActivity::class) { PutStatusZeroOrderTypeTenExtra(this) }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        //用户权限
        if (MMKVAccount.SuperAccount.get() == "1") {
            binding.cardSuper.visible()
            binding.btnSuper.doOnClick {
                showFilterPopupMenu()
            }
        } else {
            binding.cardSuper.gone()
        }
    }

    /**
     * Reloading on every resume means the data is fresh again after returning from any screen
     * opened here.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * The two requests run concurrently in lifecycleScope, so they are cancelled with the
     * lifecycle and may finish in either order.
     */
    override fun onRefresh(any: Any?) {
        binding.orderTimelineView.refresh()
        getHomepageData()
        getHomeStatData()
    }

    override fun onReselected() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun getHomepageData() {
        lifecycleScope.launchRequest<ResponseData<AppHomepageEntity>, AppHomepageEntity> {
            api(HomepageRequest())
            onSuccess(HomepageSuccessHandler(this@MainHomeIndustryFragment))
        }
    }

    /**
     * Unlike getHomepageData, this request also registers start and failure handlers.
     */
    private fun getHomeStatData() {
        lifecycleScope.launchRequest<ResponseData<HomeStatAllEntity>, HomeStatAllEntity> {
            api(HomeStatRequest())
            onStart(HomeStatPagerRefresh(this@MainHomeIndustryFragment))
            onSuccess(HomeStatSuccessHandler(this@MainHomeIndustryFragment))
            onFailed(HomeStatErrorHandler(this@MainHomeIndustryFragment))
        }
    }

    private fun showFilterPopupMenu() {
        popupMenu {
            // The menu is as wide as the anchor button and overlaps it instead of dropping below
            // it.
            fixedWidth = binding.btnSuper.width
            overlapAnchor = true
            section(FilterSectionAction(this@MainHomeIndustryFragment))
        }.show(requireContext(), binding.btnSuper)
    }

    /**
     * Nothing is deferred to lazy loading, because everything is set up in initConfig and
     * initContent.
     */
    override fun initContentByLazy() {}

    //可选项
    internal val modelAdapter = ModelAdapter().apply {
        // The list order here fixes the click positions used above, and each count starts as null
        // until it is filled in.
        setNewInstance(
            arrayListOf(
                ModelItem("装机容量", R.drawable.ic_customer_temp),
                ModelItem("正式客户", R.drawable.ic_customer_formal),
                ModelItem("七日用户转化率", R.drawable.ic_7day_customer_add),
                ModelItem("七日新增订单", R.drawable.ic_7day_order_add),
            )
        )
    }

    /**
     * count is a var so that loaded data can update an item in place while name and icon stay
     * fixed.
     */
    data class ModelItem(val name: String, val icon: Int, var count: String? = null)

    internal class ModelAdapter : BindingAdapter<ModelItem, ItemMainHomeModelBinding>() {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem
        ) {
            binding.tvName.text = item.name
            // A null count is shown as "---", which is the placeholder every item has before data
            // arrives.
            binding.tvCount.text = item.count ?: "---"
            binding.ivIcon.setImageResource(item.icon)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem,
            payloads: List<Any>
        ) {
            // Payload-based updates rebind the whole item and ignore the payload contents.
            convert(holder, binding, item)
        }
    }

    //图表可选视图队列
    internal val chartsFragments: ArrayList<BaseChartsPowerFragment> by lazy {
        // The lazy delegate builds the list once, on first access, and it is shared by the adapter
        // and any handler that reads it.
        ChartsFragmentsFactory()
    }
    private val chartsFragmentAdapter by lazy {
        BoxFragmentAdapter(this, chartsFragments)
    }

    //功率统计
    internal val powerAdapter = HomePowerAdapter().apply {
        // The four rows always appear in this order, from daily to cumulative, and each is labeled
        // with the Wh unit.
        setNewInstance(arrayListOf(
            PowerItem("当日总电量", "Wh"),
            PowerItem("当月总量", "Wh"),
            PowerItem("当年总电量", "Wh"),
            PowerItem("累计总电量", "Wh")
        ))
    }
}
