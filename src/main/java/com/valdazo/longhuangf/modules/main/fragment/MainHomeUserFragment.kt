/*
 * Home-screen fragment that shows power statistics as four chart pages in a tabbed pager, four
 * total-power tiles in a list, and tree and CO2 counts. Each resume calls onRefresh, which starts
 * the home-stat request; its start, success and failure callbacks clear, fill or reset the charts,
 * tiles and texts. Charts and tiles are matched to response fields by list position, so the order
 * of chartsFragments and of the PowerItem list must stay in step with the indexes used in
 * getHomeStatData.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.databinding.FragmentMainHomeUserBinding
import com.valdazo.longhuangf.model.PowerItem
import com.valdazo.longhuangf.modules.account.RealNameSigningActivity
import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerDayFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerHourFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerMonthFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerYearFragment
import com.valdazo.longhuangf.modules.main.adapter.HomePowerAdapter
import com.valdazo.longhuangf.modules.order.MyOrderActivity

@Title("首页")
class MainHomeUserFragment : BindingFragment<FragmentMainHomeUserBinding>() {

    /**
     * Created once per fragment; index 0 to 3 is hour, day, month, year, and getHomeStatData feeds
     * each page by that index.
     */
    private val chartsFragments by lazy {
        arrayListOf<BaseChartsPowerFragment>(
            ChartsPowerHourFragment(),
            ChartsPowerDayFragment(),
            ChartsPowerMonthFragment(),
            ChartsPowerYearFragment()
        )
    }

    /**
     * Built on the same list, so the pages shown in the pager are the same instances that receive
     * setData.
     */
    private val chartsFragmentAdapter by lazy { BoxFragmentAdapter(this, chartsFragments) }

    /**
     * The tiles are written by fixed index 0 to 3 on success and failure, so the list must keep
     * exactly these four items in this order.
     */
    private val powerAdapter = HomePowerAdapter().apply {
        setNewInstance(
            arrayListOf(
                PowerItem("当日总电量", "Wh"),
                PowerItem("当月总量", "Wh"),
                PowerItem("当年总电量", "Wh"),
                PowerItem("累计总电量", "Wh")
            )
        )
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainHomeUserBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        // Attached after the pager has its adapter; each tab takes its title from the adapter at
        // the same position.
        TabLayoutMediator(
            binding.tabStatisticsLayout, binding.viewStatisticsPager
        ) { tab, position ->
            tab.text = chartsFragmentAdapter.getTitle(position)
        }.attach()
        binding.recyclerPowerView.adapter = powerAdapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.cardRealNameSigning.doOnClick { startActivity(RealNameSigningActivity::class) }
        binding.cardMyOrder.doOnClick { startActivity(MyOrderActivity::class) }
    }

    override fun initContentByLazy() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the signing or order screens fetches the
        // statistics again.
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getHomeStatData()
    }

    override fun onReselected() {
        // Reselecting this tab scrolls the page back to the top.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun getHomeStatData() {
        lifecycleScope.launchRequest {
            api { SnInfoAPI.service.getHomeStat() }
            onStart {
                // Chart updates are posted to the pager's message queue, so they run later on the
                // UI thread instead of inside the callback.
                binding.viewStatisticsPager.post {
                    chartsFragments.forEach {
                        it.setData(null)
                    }
                }
            }
            onSuccess {
                // A null body is thrown as an EMPTY HttpException instead of being used.
                it ?: throw HttpException(HttpException.Type.EMPTY)
                binding.viewStatisticsPager.post {
                    chartsFragments.forEachIndexed { index, chartsPowerFragment ->
                        when (index) {
                            0 -> chartsPowerFragment.setData(it.hour_chart, false)
                            1 -> chartsPowerFragment.setData(it.day_chart, false)
                            2 -> chartsPowerFragment.setData(it.month_chart, false)
                            3 -> chartsPowerFragment.setData(it.year_chart, false)
                        }
                    }
                }
                powerAdapter.data[0].num = it.day_power
                powerAdapter.data[1].num = it.month_power
                powerAdapter.data[2].num = it.year_power
                powerAdapter.data[3].num = it.total_power
                // Rebinds the tiles with the "update" payload, offset by any header rows; with no
                // header, positions 0 to 3 are refreshed.
                powerAdapter.notifyItemRangeChanged(powerAdapter.headerLayoutCount, powerAdapter.data.size, "update")
                // A null value shows as zero, so a missing tree count gives "0棵".
                binding.tvTree.text = "${it.tree ?: "0"}棵"
                binding.tvCo2.text = "${it.co2 ?: "0"}吨"
            }
            // Failure clears the charts, empties the tiles and zeroes both texts, so values from
            // an earlier load are not left on screen.
            onFailed {
                binding.viewStatisticsPager.post {
                    chartsFragments.forEach {
                        it.setData(null, false)
                    }
                }
                powerAdapter.data[0].num = null
                powerAdapter.data[1].num = null
                powerAdapter.data[2].num = null
                powerAdapter.data[3].num = null
                powerAdapter.notifyItemRangeChanged(powerAdapter.headerLayoutCount, powerAdapter.data.size, "update")
                binding.tvTree.text = "0棵"
                binding.tvCo2.text = "0吨"
            }
        }
    }
}
