/*
 * Shows a paged list of power stations from SnInfoAPI.getOrderList, filtered by status, with a
 * popup to change the filter and a tap that opens PowerInfoActivity with the item's id. Refresh,
 * retry, load-more and the popup all route into getData, and initContent starts the first load.
 * Every request reads the shared page and siftStatusSelected fields. An empty result is raised as
 * an EMPTY error, so onFailed chooses between the empty view and ending load-more.
 */
package com.valdazo.longhuangf.modules.power

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.databinding.ActivityPowerBinding
import com.valdazo.longhuangf.databinding.ItemPowerBinding
import com.valdazo.longhuangf.model.PowerListEntity

@TopAppBar(isShow = false)
class PowerActivity : BindingActivity<ActivityPowerBinding>() {

    /** 筛选 */
    var siftStatusSelected: String? = null
    /**
     * Keys are the status codes sent to the API and values are the button labels; the null key
     * means no filter. Because mapOf keeps insertion order, this order is also the popup's item
     * order.
     */
    val siftStatus = mapOf<String?, String>(
        null to "全部状态",
        "1" to "在线",
        "2" to "警告",
        "0" to "等待"
    )

    /**
     * Page of the current request. A value of 1 means a full reload that replaces the list and
     * drives the status layout; higher values append to it.
     */
    private var page = 1

    private val adapter = Adapter()

    override fun initBinding(): ActivityPowerBinding {
        return ActivityPowerBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        initSort()
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // ++page advances the page before the call, so the next page is requested. A failed
        // load-more steps it back in onFailed, so a retry asks for the same page.
        adapter.loadMoreModule.setOnLoadMoreListener { getData(++page) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        adapter.doOnItemClick { _, _, position ->
            startActivity<PowerInfoActivity> {
                putExtra("id", adapter.data[position].id)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    private fun initSort() {
        val colorPrimary = attrColor(R.attr.colorPrimary)
        val colorOutline = attrColor(R.attr.colorOutline)
        // Optional starting filter from the launching intent; when the extra is absent the filter
        // stays null. A code that is not a key in siftStatus gives a null label.
        siftStatusSelected = intent.getStringExtra("status")
        binding.btnSiftStatus.text = siftStatus[siftStatusSelected]
        // Outline colour marks the unfiltered state and primary marks an active filter; the popup
        // callback repeats this rule.
        if (siftStatusSelected == null) {
            binding.btnSiftStatus.setTextColor(colorOutline)
        } else {
            binding.btnSiftStatus.setTextColor(colorPrimary)
        }
        binding.btnSiftStatus.doOnClick {
            val popupMenu = popupMenu {
                setOverlapAnchor(true)
                setFixedWidth(binding.btnSiftStatus.width)
                section {
                    setTitle("选择状态")
                    siftStatus.forEach { item ->
                        item {
                            setLabel(item.value)
                            // Highlights the entry equal to the current filter, including the null
                            // entry for all statuses.
                            if (item.key == siftStatusSelected) {
                                setLabelColor(colorPrimary)
                            }
                            setCallback {
                                binding.btnSiftStatus.text = item.value
                                siftStatusSelected = item.key
                                if (siftStatusSelected == null) {
                                    binding.btnSiftStatus.setTextColor(colorOutline)
                                } else {
                                    binding.btnSiftStatus.setTextColor(colorPrimary)
                                }
                                // Reloads from page 1 so the list matches the new filter.
                                onRefresh()
                            }
                        }
                    }
                }
            }
            popupMenu.show(this, binding.btnSiftStatus)
        }
    }

    override fun onRefresh(any: Any?) {
        getData()
    }

    private fun getData(page: Int = 1) {
        // Stored so the callbacks below, which run later, read this request's page. A refresh
        // passes no argument, so the page resets to 1.
        this.page = page
        lifecycleScope.launchRequest {
            api {
                // order_type is read from the intent on every request and sent unchanged.
                SnInfoAPI.service.getOrderList(
                    siftStatusSelected,
                    this@PowerActivity.page,
                    order_type = intent.getStringExtra("order_type")
                )
            }
            onStart {
                if (this@PowerActivity.page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                val list = it?.list
                // An absent or empty list becomes an EMPTY HttpException. The EMPTY branches of
                // onFailed handle it: the empty view on page 1, and the end of load-more on later
                // pages.
                if (list == null || list.isEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (this@PowerActivity.page <= 1) {
                    adapter.setNewInstance(list.toMutableList())
                    // Returns to the top after the data is replaced, for example after the filter
                    // changes while the list is scrolled down.
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (this@PowerActivity.page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> {
                            // Picks the word for the empty message from the filter. "2" gives "no
                            // warning data"; no filter, or any unlisted code, falls back to the
                            // generic power-generation word.
                            val status = when (siftStatusSelected) {
                                "1" -> "在线"
                                "2" -> "警告"
                                "0" -> "等待"
                                else -> "发电"
                            }
                            binding.statusLayout.show(EmptyStatus::class, "暂无${status}数据")
                        }
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Undoes the load-more increment so the failed page is requested again.
                        this@PowerActivity.page--
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator for every outcome, passing on the value that
                // onEnd supplies.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    class Adapter : BindingAdapter<PowerListEntity.PowerItemEntity, ItemPowerBinding>(), LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemPowerBinding,
            item: PowerListEntity.PowerItemEntity
        ) {
            // Icon and tint follow the status code: "1" is tertiary, "2" is error, "3" uses the
            // build icon in primary, and any other code, including "0", is outline. Code "3" has
            // no entry in the filter map.
            when {
                item.status == "1" -> {
                    binding.ivStatus.setImageResource(R.drawable.ic_power_status)
                    binding.ivStatus.setColorFilter(context.attrColor(R.attr.colorTertiary))
                }
                item.status == "2" -> {
                    binding.ivStatus.setImageResource(R.drawable.ic_power_status)
                    binding.ivStatus.setColorFilter(context.attrColor(R.attr.colorError))
                }
                item.status == "3" -> {
                    binding.ivStatus.setImageResource(R.drawable.ic_power_build)
                    binding.ivStatus.setColorFilter(context.attrColor(R.attr.colorPrimary))
                }
                else -> {
                    binding.ivStatus.setImageResource(R.drawable.ic_power_status)
                    binding.ivStatus.setColorFilter(context.attrColor(R.attr.colorOutline))
                }
            }
            binding.tvName.text = item.username
            binding.tvNo.text = item.order_no
            // Units are appended to the raw values as text, with no number formatting.
            binding.tvCapacity.text = "${item.all_power}kWp"
            binding.tvAddress.text = item.address
            binding.tvTodayPower.text = "${item.total_day_power}kWh"
            binding.tvHour.text = "${item.hour}kW"
            binding.tvTodayMoney.text = "≈¥${item.day_money}"
        }
    }
}
