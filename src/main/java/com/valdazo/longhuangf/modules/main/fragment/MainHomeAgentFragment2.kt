/*
 * Builds the agent home page: a scrolling screen with four sections (power stats, business
 * summary, index entries, group table), each shown in its own RecyclerView through an adapter
 * defined below. initConfig wires clicks, fills placeholders and shows or hides each section from
 * the flags saved in MMKVAccount.UserCheckShow. onRefresh reads the same flags and starts the
 * request for each shown section; it runs on the first lazy load and on every pull-to-refresh.
 * Each request swaps its adapter's whole list, and each adapter picks titles, icons and click
 * targets by position, so list order must match the adapters' when tables.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.api.StatisticAPI
import com.valdazo.longhuangf.databinding.FragmentMainHomeAgent2Binding
import com.valdazo.longhuangf.databinding.ItemMainHomeGroupBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeIndexBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeIndustryBinding
import com.valdazo.longhuangf.databinding.ItemMainHomePowerNewBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeUserBinding
import com.valdazo.longhuangf.model.HomeDataGroupEntity
import com.valdazo.longhuangf.model.HomeIndexEnterEntity
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.calendar.CalendarActivity
import com.valdazo.longhuangf.modules.calendar.CompletedCalendarActivity
import com.valdazo.longhuangf.modules.calendar.ToDoCalendarActivity
import com.valdazo.longhuangf.modules.customer.CustomerActivity
import com.valdazo.longhuangf.modules.inspection.InspectionActivity
import com.valdazo.longhuangf.modules.main.HomeAgentInfoActivity
import com.valdazo.longhuangf.modules.main.HomeBusinessInfoActivity
import com.valdazo.longhuangf.modules.main.MainHomeDoubleActivity
import java.text.DecimalFormat

/**
 * 代理商首页
 */
class MainHomeAgentFragment2 : BindingFragment<FragmentMainHomeAgent2Binding>() {

    /**
     * The four adapters live as long as the fragment and are reused across refreshes; every load
     * replaces their data through setNewInstance instead of creating new adapters.
     */
    private val powerAdapter = PowerAdapter()
    private val userAdapter = UserAdapter()
    private val indexAdapter = IndexAdapter()
    private val groupAdapter = GroupAdapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainHomeAgent2Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Pull-to-refresh runs the same onRefresh path as the first lazy load, so section flags
        // are checked again on each pull.
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.layoutOrder.doOnClick { startActivity<MainHomeDoubleActivity>() }
        // The order count view reports back when its data changes, and that report ends the
        // pull-to-refresh spinner. When dztj is not "1", this view never refreshes, so onRefresh
        // finishes the spinner itself.
        binding.orderCountView.setOnDataChangeListener { binding.refreshLayout.finishRefresh() }
        binding.orderCountView.setOnSelectedListener { startActivity<MainHomeDoubleActivity>() }

        binding.recyclerPowerView.adapter = powerAdapter
        // Seven null placeholders show "---" tiles before data arrives; PowerAdapter titles only
        // positions 0 to 3, and a successful load replaces the list with four values.
        powerAdapter.setNewInstance(arrayListOf(null, null, null, null, null, null, null))
        // Every power tile opens the same screen, whatever position was tapped.
        powerAdapter.doOnItemClick { _, _, _ ->
            startActivity<MainHomeDoubleActivity>()
        }

        binding.layoutUser.doOnClick { startActivity<HomeBusinessInfoActivity>() }
        binding.recyclerUserView.adapter = userAdapter
        // The four nulls render as "0" through UserAdapter's fallback; a successful load replaces
        // them with seven values.
        userAdapter.setNewInstance(arrayListOf(null, null, null, null))
        // Click positions must line up with the titles in UserAdapter. With the seven-item list
        // the adapter receives, positions 2 and 3 fall to the default screen. Position 5 opens the
        // to-do calendar and 6 the completed one, and their titles read to-do and completed.
        userAdapter.doOnItemClick { _, _, position ->
            when (position) {
                // The type extra tells CustomerActivity which list to show: 0 for the tile titled
                // as intention customers, 1 for the formal-customer tile.
                0 -> startActivity<CustomerActivity> { putExtra("type", 0) }
                1 -> startActivity<CustomerActivity> { putExtra("type", 1) }
                4 -> startActivity<CalendarActivity>()
                7 -> startActivity<InspectionActivity>()
                5 -> startActivity<ToDoCalendarActivity>()
                6 -> startActivity<CompletedCalendarActivity>()
                else -> startActivity<HomeBusinessInfoActivity>()
            }
        }

        binding.recyclerIndexView.adapter = indexAdapter
        // Sends the tapped entry's workflow_unique list with null elements removed; when
        // workflow_unique itself is null, the event carries null.
        indexAdapter.doOnItemClick { _, _, position ->
            sendEvent(JumpOrderGroupCountEvent(indexAdapter.data[position].workflow_unique?.filterNotNull()))
        }
        binding.recyclerGroupView.adapter = groupAdapter
        // Besides lines between items, lines are also drawn before the first item, after the last
        // one and at the sides, giving the group table an outer border.
        binding.recyclerGroupView.divider {
            color(attrColor(R.attr.colorOutline))
            size(resourcesDimensionPixelSize(R.dimen.divider))
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        // The detail screen gets the tapped group's id and name as extras.
        groupAdapter.doOnItemClick { _, _, position ->
            startActivity<HomeAgentInfoActivity> {
                putExtra("group_id", groupAdapter.data[position].id)
                putExtra("name", groupAdapter.data[position].name)
            }
        }

        // The industry section is hidden here in every case, apart from the visibility flags
        // checked below.
        binding.layoutIndustry.gone()

        // Each section is shown only when its flag is exactly the string "1"; null or any other
        // value hides it. With no saved record all four show, but onRefresh then starts no
        // requests, so they keep their placeholders.
        val user = MMKVAccount.UserCheckShow.get()
        if (user != null) {
            binding.layoutOrder.visibility = if (user.dztj == "1") View.VISIBLE else View.GONE
            binding.layoutUser.visibility = if (user.ywhz == "1") View.VISIBLE else View.GONE
            binding.layoutIndex.visibility = if (user.zltj == "1") View.VISIBLE else View.GONE
            binding.layoutGroup.visibility = if (user.xmsjtj == "1") View.VISIBLE else View.GONE
        } else {
            binding.layoutOrder.visible()
            binding.layoutUser.visible()
            binding.layoutIndex.visible()
            binding.layoutGroup.visible()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    /**
     * initContent is empty, so the first data load starts here, through the same onRefresh used by
     * pull-to-refresh.
     */
    override fun initContentByLazy() {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        // Flags are read again on each refresh, so a changed record changes which requests run,
        // while section visibility is set only once in initConfig.
        val user = MMKVAccount.UserCheckShow.get()
        if (user != null) {
            if (user.dztj == "1") {
                // In this branch the spinner ends only through orderCountView's data-change
                // listener; none of the requests below finishes it.
                binding.orderCountView.refresh()
                getPowerStatNew()
            } else binding.refreshLayout.finishRefresh()
            if (user.ywhz == "1") appUserdataNew()
            if (user.zltj == "1") appIndexEnter()
            if (user.xmsjtj == "1") appDataGroups()
        } else binding.refreshLayout.finishRefresh()
    }

    /**
     * Reselecting this tab scrolls the page back to the top.
     */
    override fun onReselected() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun getPowerStatNew() {
        // Launched in the fragment's lifecycleScope, so the request is bound to the fragment's
        // lifecycle.
        lifecycleScope.launchRequest {
            api { SnInfoAPI.service.getPowerStatNew() }
            onSuccess { entity ->
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                // The order day, month, year, capacity must match PowerAdapter's title positions 0
                // to 3, and position 3 is the one shown with the Wp unit.
                powerAdapter.setNewInstance(
                    arrayListOf(
                        entity.day_power, entity.month_power,
                        entity.year_power, entity.capacity
                    )
                )
            }
            // On failure four nulls are shown, each rendered as "---".
            onFailed { powerAdapter.setNewInstance(arrayListOf(null, null, null, null)) }
        }
    }

    private fun appUserdataNew() {
        lifecycleScope.launchRequest {
            api { StatisticAPI.service.appUserdataNew() }
            onSuccess { entity ->
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                var intentionCount: String? = null
                var customerCount: String? = null
                // Only entries with user_type "1" or "2" are used; other types are skipped, a
                // repeated type keeps its last count, and a missing one stays null and shows "0".
                entity.user_data?.forEach {
                    when (it.user_type) {
                        "1" -> intentionCount = it.count
                        "2" -> customerCount = it.count
                    }
                }
                // The seven values line up with UserAdapter's titles 0 to 6: intention and formal
                // customers, alerts, conversion rate, then the programme counts all, incomplete
                // and complete for the calendar, to-do and done tiles.
                userAdapter.setNewInstance(
                    arrayListOf(
                        intentionCount, customerCount,
                        entity.ywbj_data?.count, entity.exchange,
                        entity.programme_data?.all, entity.programme_data?.incomplete,
                        entity.programme_data?.complete
                    )
                )
            }
            onFailed {
                // Seven nulls keep the same number of tiles as a successful load, each showing
                // "0".
                userAdapter.setNewInstance(
                    arrayListOf(null, null, null, null, null, null, null)
                )
            }
        }
    }

    private fun appIndexEnter() {
        lifecycleScope.launchRequest {
            api { StatisticAPI.service.appIndexEnter() }
            onSuccess { entity ->
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                // The response body is itself the list; IndexAdapter picks icons by position, so
                // server order decides which entry gets which icon.
                indexAdapter.setNewInstance(entity)
            }
            onFailed {
                // Passing null to BaseQuickAdapter.setNewInstance gives an empty list, so the
                // section is cleared.
                indexAdapter.setNewInstance(null)
            }
        }
    }

    private fun appDataGroups() {
        lifecycleScope.launchRequest {
            api { StatisticAPI.service.appDataGroups() }
            onSuccess { entity ->
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                groupAdapter.setNewInstance(entity)
            }
            onFailed {
                groupAdapter.setNewInstance(null)
            }
        }
    }

    class PowerAdapter() : BindingAdapter<String?, ItemMainHomePowerNewBinding>() {

        /**
         * "#.#" keeps at most one decimal and drops a trailing zero: 2.0 prints "2", 2.46 prints
         * "2.5".
         */
        val format by lazy { DecimalFormat("#.#") }

        override fun convert(
            holder: BaseViewHolder, binding: ItemMainHomePowerNewBinding, item: String?
        ) {
            binding.tvTitle.text = when (holder.bindingAdapterPosition) {
                0 -> "日发电量"
                1 -> "月发电量"
                2 -> "年发电量"
                3 -> "装机容量"
                else -> null
            }
            // Values are scaled up from a kilo base: "2500000" gives 2.5 and "2.5GWh", "1500"
            // gives "1.5MWh", while exactly "1000" is not above 1000 and prints "1000kWh"; at
            // position 3 the unit is Wp instead.
            val unit = if (holder.bindingAdapterPosition == 3) "Wp" else "Wh"
            val power = item?.toDoubleOrNull()
            if (power != null) {
                if (power > 1000000) binding.tvCount.text =
                    "${format.format(power / 1000000)}G$unit"
                else if (power > 1000) binding.tvCount.text =
                    "${format.format(power / 1000)}M$unit"
                else binding.tvCount.text =
                    "${format.format(power)}k$unit"
            } else {
                binding.tvCount.text = "---"
            }
        }
    }

    class UserAdapter : BindingAdapter<String?, ItemMainHomeUserBinding>() {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeUserBinding,
            item: String?
        ) {
            binding.tvTitle.text = when (holder.bindingAdapterPosition) {
                0 -> "意向客户"
                1 -> "正式客户"
                2 -> "业务报警"
                3 -> "客户转换率"
                4 -> "日历"
                5 -> "待办事项"
                6 -> "已办事项"
                7 -> "巡检管理"
                else -> null
            }
            // A null count becomes "0" and stays visible; the count is hidden only when the server
            // sends an empty string.
            binding.tvCount.text = item ?: "0"
            if (binding.tvCount.text.isNullOrEmpty()) binding.tvCount.gone()
            else binding.tvCount.visible()
        }
    }

    private class IndustryAdapter : BindingAdapter<String?, ItemMainHomeIndustryBinding>() {

        override fun convert(
            holder: BaseViewHolder, binding: ItemMainHomeIndustryBinding, item: String?
        ) {
            binding.ivIcon.setImageResource(R.drawable.ic_main_order_industry)
            // The icon is tinted with the theme's primary color.
            binding.ivIcon.setColorFilter(context.attrColor(R.attr.colorPrimary))
            binding.tvTitle.text = item
        }
    }

    class IndexAdapter : BindingAdapter<HomeIndexEnterEntity, ItemMainHomeIndexBinding>() {

        override fun convert(
            holder: BaseViewHolder, binding: ItemMainHomeIndexBinding, item: HomeIndexEnterEntity
        ) {
            // Icons are picked by position; entries from position 3 on all share the default icon.
            binding.ivImage.setImageResource(
                when (holder.bindingAdapterPosition) {
                    0 -> R.drawable.ic_node_3
                    1 -> R.drawable.ic_node_8
                    2 -> R.drawable.ic_node_10
                    else -> R.drawable.ic_node_default
                }
            )
            // A missing name is shown as "0".
            binding.tvTitle.text = item.name ?: "0"
        }
    }

    class GroupAdapter : BindingAdapter<HomeDataGroupEntity, ItemMainHomeGroupBinding>() {

        override fun convert(
            holder: BaseViewHolder, binding: ItemMainHomeGroupBinding, item: HomeDataGroupEntity
        ) {
            // Each field is bound as received; a null value leaves that TextView empty.
            binding.tvName.text = item.name
            binding.tvDls.text = item.dls
            binding.tvEnter.text = item.enter
            binding.tvDai.text = item.dai
            binding.tvOver.text = item.over
        }
    }
}
