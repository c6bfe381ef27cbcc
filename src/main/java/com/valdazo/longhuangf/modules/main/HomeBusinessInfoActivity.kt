/*
 * Shows a statistics screen with four summary counts, up to three charts and an expandable
 * organization tree, filled by two independent requests. Both requests start together on first
 * display, on pull-to-refresh and on status-layout retry. The counts request alone drives the
 * status layout and ends the refresh indicator. The groups request only shows or hides the chart
 * and tree sections. Tree rows are indented by a level written onto each node before the list
 * reaches the node adapter, whose two providers pick a layout by node type.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.common.utils.int2CssString
import com.zenrevia.common.utils.json
import com.zenrevia.common.utils.jsonArray
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.gone
import com.zenrevia.ext.inVisible
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.StatisticAPI
import com.valdazo.longhuangf.databinding.ActivityHomeBusinessInfoBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeUserBinding
import com.valdazo.longhuangf.model.SalesmanGroupsEntity

class HomeBusinessInfoActivity : BindingActivity<ActivityHomeBusinessInfoBinding>() {

    override fun initBinding() = ActivityHomeBusinessInfoBinding.inflate(layoutInflater)

    /**
     * Both adapters live as long as the activity; each refresh replaces their data with
     * setNewInstance instead of creating new adapters.
     */
    private val userAdapter = UserAdapter()
    private val zuZhiAdapter = ZuZhiAdapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerUserView.adapter = userAdapter.also {
            // Four null placeholders make the grid show its four titled tiles before any data
            // arrives, because UserAdapter chooses each title from the row position.
            it.setNewInstance(arrayListOf(null, null, null, null))
        }
        binding.recyclerZzjgView.adapter = zuZhiAdapter.also {
            // Only organization rows that have child nodes toggle on click; member rows and
            // organizations without children ignore the tap.
            it.setOnItemClickListener { _, _, position ->
                val item = it.data[position]
                if (item is SalesmanGroupsEntity.Zuzhi && !item.childNode.isNullOrEmpty()) {
                    it.expandOrCollapse(position)
                }
            }
        }
    }

    /**
     * First load goes through the same path as pull-to-refresh and retry.
     */
    override fun initContent(savedInstanceState: Bundle?) = onRefresh()

    /**
     * The argument is ignored, and the two requests are launched back to back with no ordering
     * between their results.
     */
    override fun onRefresh(any: Any?) {
        appUserdataNew()
        appSalesmanGroups()
    }

    private fun appUserdataNew() {
        lifecycleScope.launchRequest {
            api { StatisticAPI.service.appUserdataNew() }
            // Only this request puts up the progress status; the groups request never touches the
            // status layout.
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess { entity ->
                binding.refreshLayout.finishRefresh()
                // A null body is raised as an EMPTY HttpException rather than shown as four blank
                // counts.
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                // The order must match the titles in UserAdapter: the first two user_data entries,
                // then ywbj_data, then exchange. A missing entry gives null, so a user_data list
                // with one element leaves the second tile without a count.
                userAdapter.setNewInstance(
                    arrayListOf(
                        entity.user_data?.getOrNull(0)?.count,
                        entity.user_data?.getOrNull(1)?.count,
                        entity.ywbj_data?.count,
                        entity.exchange,
                    )
                )
                binding.statusLayout.showSuccess()
            }
            onFailed { e ->
                binding.refreshLayout.finishRefresh()
                // Resetting to four nulls clears counts left over from an earlier success while
                // keeping all four titled tiles.
                userAdapter.setNewInstance(arrayListOf(null, null, null, null))
                // EMPTY and NETWORK failures get their own status views; any other type shows the
                // error view with the exception message.
                when (e.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                }
            }
        }
    }

    private fun appSalesmanGroups() {
        lifecycleScope.launchRequest {
            api { StatisticAPI.service.appSalesmanGroups() }
            // All four sections are hidden at the start, so only the sections present in the new
            // response become visible again.
            onStart {
                binding.layoutYwbj.gone()
                binding.layoutXzdd.gone()
                binding.layoutYwzhl.gone()
                binding.layoutZzjg.gone()
            }
            onSuccess { entity ->
                if (entity == null) throw HttpException(HttpException.Type.EMPTY)
                if (entity.ywbj != null) {
                    // Line chart of the ywbj entries, coloured with the theme's colorPrimary. X
                    // labels are each entry's date followed by 日, and y points are each entry's
                    // num in the same order. For example, entries (date 1, num 3) and (date 2, num
                    // 5) give labels "1日" and "2日" with points 3 and 5.
                    binding.chartsYwbj.setOption(
                        json {
                            "color" to jsonArray(int2CssString(attrColor(R.attr.colorPrimary)))
                            "grid" to json {
                                "top" to "5%"
                                "left" to "0%"
                                "right" to "0%"
                                "bottom" to "0%"
                                "containLabel" to true
                            }
                            "xAxis" to json {
                                "type" to "category"
                                "data" to jsonArray(Array(entity.ywbj!!.size) { "${entity.ywbj!![it].date}日" })
                            }
                            "yAxis" to json {
                                "type" to "value"
                            }
                            "series" to json {
                                "type" to "line"
                                "smooth" to true
                                "data" to jsonArray(Array(entity.ywbj!!.size) { entity.ywbj!![it].num })
                            }
                        })
                    binding.layoutYwbj.visible()
                } else binding.layoutYwbj.gone()
                if (entity.xz != null) {
                    // Same chart settings as the ywbj chart, built from the xz entries.
                    binding.chartsXzdd.setOption(
                        json {
                            "color" to jsonArray(int2CssString(attrColor(R.attr.colorPrimary)))
                            "grid" to json {
                                "top" to "5%"
                                "left" to "0%"
                                "right" to "0%"
                                "bottom" to "0%"
                                "containLabel" to true
                            }
                            "xAxis" to json {
                                "type" to "category"
                                "data" to jsonArray(Array(entity.xz!!.size) { "${entity.xz!![it].date}日" })
                            }
                            "yAxis" to json {
                                "type" to "value"
                            }
                            "series" to json {
                                "type" to "line"
                                "smooth" to true
                                "data" to jsonArray(Array(entity.xz!!.size) { entity.xz!![it].num })
                            }
                        })
                    binding.layoutXzdd.visible()
                } else binding.layoutXzdd.gone()
                if (entity.exchange != null) {
                    // Pie chart with one slice per exchange entry. No color list is set here,
                    // unlike the line charts. The tooltip is confined to the chart, and pre-line
                    // white space lets line breaks in the text wrap.
                    binding.chartsYwzhl.setOption(
                        json {
                            "grid" to json {
                                "top" to "5%"
                                "left" to "0%"
                                "right" to "0%"
                                "bottom" to "0%"
                                "containLabel" to true
                            }
                            "tooltip" to json {
                                "trigger" to "item"
                                "confine" to true
                                "extraCssText" to "white-space:pre-line"
                            }
                            "series" to json {
                                "type" to "pie"
                                "data" to jsonArray(Array(entity.exchange!!.size) {
                                    // Each slice takes its name and its num as value.
                                    json {
                                        "name" to entity.exchange!![it].name
                                        "value" to entity.exchange!![it].num
                                    }
                                })
                                "label" to json {
                                    "overflow" to "break"
                                }
                            }
                        })
                    binding.layoutYwzhl.visible()
                } else binding.layoutYwzhl.gone()
                if (entity.zuzhi != null) {
                    // Levels must be written before the list reaches the adapter, because the
                    // providers read level while binding to set the row indent.
                    configZuZhiLevel(entity.zuzhi)
                    // The root organizations become the adapter's top-level nodes; deeper rows
                    // only appear when a parent is expanded.
                    zuZhiAdapter.setNewInstance(entity.zuzhi as? MutableList<BaseNode>)
                    binding.layoutZzjg.visible()
                } else binding.layoutZzjg.gone()
            }
            // A failure hides every section but leaves the status layout and refresh indicator to
            // the counts request.
            onFailed {
                binding.layoutYwbj.gone()
                binding.layoutXzdd.gone()
                binding.layoutYwzhl.gone()
                binding.layoutZzjg.gone()
            }
        }
    }

    /** Sets the nesting depth on every organization and its members, recursing into sub-organizations. */
    private fun configZuZhiLevel(
        list: List<SalesmanGroupsEntity.Zuzhi>?,
        level: Int = 0
    ): List<SalesmanGroupsEntity.Zuzhi>? {
        // A null or empty list is returned unchanged and ends the recursion.
        if (list.isNullOrEmpty()) return list
        for (zuZhi in list) {
            zuZhi.level = level
            // Members sit one level below their organization. For example, a root organization
            // gets level 0, its admins level 1, a sub-organization level 1, and that
            // sub-organization's admins level 2.
            zuZhi.admin_info?.forEach { it.level = level + 1 }
            // The return value is not used, because the nodes are updated in place.
            if (!zuZhi.children.isNullOrEmpty()) configZuZhiLevel(zuZhi.children, level + 1)
        }
        return list
    }

    /**
     * Binds one tile per row: the title is chosen from the row position, and the item string
     * becomes the count text.
     */
    class UserAdapter : BindingAdapter<String?, ItemMainHomeUserBinding>() {

        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeUserBinding, item: String?) {
            // Only positions 0 to 3 have titles; any further row gets a null title.
            binding.tvTitle.text = when (holder.bindingAdapterPosition) {
                0 -> "正式客户"
                1 -> "意向客户"
                2 -> "业务报警"
                3 -> "客户转换率"
                else -> null
            }
            binding.tvCount.text = item
        }
    }

    /**
     * Registers a provider for each row kind. getItemType returns 0 for organizations and for any
     * unknown node, and 1 for members, matching the providers' itemViewType values.
     */
    class ZuZhiAdapter : BaseNodeAdapter() {

        init {
            addItemProvider(ZuZhiParentProvider())
            addItemProvider(ZuZhiChildProvider())
        }

        override fun getItemType(data: List<BaseNode>, position: Int) =
            when (data[position]) {
                is SalesmanGroupsEntity.Zuzhi -> 0
                is SalesmanGroupsEntity.ZuZhiChild -> 1
                else -> 0
            }
    }

    private class ZuZhiParentProvider : BaseNodeProvider() {

        override val layoutId: Int = R.layout.item_home_business_zuzhi

        override val itemViewType: Int = 0

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            if (item !is SalesmanGroupsEntity.Zuzhi) return
            // The start padding is 12dp for each level, so a level-2 organization is indented by
            // 24dp converted to pixels.
            helper.itemView.updatePaddingRelative(start = 12f.dp2px() * item.level)
            val iconView = helper.getView<AppCompatImageView>(R.id.iv_icon)
            // Organizations without children get no arrow. Expandable ones show an up arrow when
            // expanded and a down arrow when collapsed.
            if (item.childNode.isNullOrEmpty()) iconView.inVisible()
            else {
                if (item.isExpanded) {
                    iconView.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    iconView.setImageResource(R.drawable.ic_arrow_down)
                }
                iconView.visible()
            }
            helper.getView<TextView>(R.id.tv_name).run {
                text = item.name
                // Organizations without children are drawn in colorSecondary; expandable ones use
                // colorOnSurface.
                if (item.childNode.isNullOrEmpty())
                    setTextColor(attrColor(R.attr.colorSecondary))
                else
                    setTextColor(attrColor(R.attr.colorOnSurface))
            }
        }
    }

    private class ZuZhiChildProvider : BaseNodeProvider() {

        override val layoutId: Int = R.layout.item_home_business_zuzhi_child

        override val itemViewType: Int = 1

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            // Any other node type is left unbound.
            if (item !is SalesmanGroupsEntity.ZuZhiChild) return
            // Uses the same 12dp-per-level indent as organization rows. Since a member's level is
            // one above its organization's, the member appears nested under it.
            helper.itemView.updatePaddingRelative(start = 12f.dp2px() * item.level)
            helper.getView<TextView>(R.id.tv_name).text = "业务员：${item.full_name}"
            // Shows the member's order_num, ywbj and wh values on three lines under fixed labels.
            helper.getView<TextView>(R.id.tv_content).text = "电站数量：${item.order_num}" +
                    "\n业务报警：${item.ywbj}" +
                    "\n运营维护：${item.wh}"
        }
    }
}
