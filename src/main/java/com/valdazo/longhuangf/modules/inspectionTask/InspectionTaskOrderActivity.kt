/*
 * Shows a paged list of inspection-task orders for the id passed in the launching intent, with
 * pull-to-refresh, retry, load-more and a tap that opens the order's detail screen. Refresh paths
 * reload page 1 through getList, and load-more asks for the next page through the same method. The
 * fields page and requestId are shared across requests: page tracks the last page asked for, and
 * requestId lets only the newest reply change the screen. Page 1 drives the status layout, while
 * later pages drive the adapter's load-more footer.
 */
package com.valdazo.longhuangf.modules.inspectionTask

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.InspectionTaskAPI
import com.valdazo.longhuangf.databinding.ActivityInspectionTaskOrderBinding
import com.valdazo.longhuangf.databinding.ItemInspectionTaskOrderBinding
import com.valdazo.longhuangf.model.InspectionTaskOrderItem
import com.valdazo.longhuangf.model.MMKVAccount

class InspectionTaskOrderActivity : BindingActivity<ActivityInspectionTaskOrderBinding>() {

    private val adapter = Adapter()

    /**
     * Last page requested; it starts at 1 and is rolled back after a failed load-more.
     */
    private var page: Int = 1
    /**
     * Incremented for each request; each request's callbacks compare their captured copy to it.
     */
    private var requestId = 0

    override fun initBinding() = ActivityInspectionTaskOrderBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry and pull-to-refresh both call onRefresh, which reloads from page 1.
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // Asks for the page after the current one, e.g. page 2 leads to a request for page 3.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(page + 1) }
        adapter.doOnItemClick { _, _, position ->
            startActivity(InspectionTaskDetailActivity::class) {
                adapter.getItem(position).let {
                    putExtra("id", it.id)
                    // Editable only when status is "1" or "2" and the order's admin_id equals the
                    // stored account Id; e.g. status "3" is never editable.
                    putExtra(
                        "isEditable",
                        ((it.status == "1" || it.status == "2") && it.admin_id == MMKVAccount.Id.get())
                    )
                }
            }
        }
        // Another screen can post this tag to make this list reload from page 1.
        receiveTag("inspectionTaskRefresh") { onRefresh() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }


    private fun getList(newPage: Int = 1) {
        // The page is stored before the request, and onStart, onSuccess and onFailed check
        // newPage so that each reads the page this request was made for; a reply is dropped once
        // a newer request has been made.
        page = newPage
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                InspectionTaskAPI.service.getOrderList(page, intent.getStringExtra("id"))
            }
            onStart {
                // Only a first-page load covers the screen with progress, so load-more keeps the
                // current rows visible.
                if (newPage <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                if (it?.list.isNullOrEmpty()) {
                    // A null or empty list is raised as an EMPTY error instead of being shown as
                    // an empty list.
                    throw HttpException(HttpException.Type.EMPTY)
                }
                if (newPage <= 1) {
                    // Page 1 replaces all rows and scrolls back to the top.
                    adapter.setNewInstance(it.list.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    // Later pages are appended, and the footer is marked complete so the next
                    // scroll can trigger another load.
                    adapter.addData(it.list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                if (newPage <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(
                            EmptyStatus::class,
                            "暂无订单"
                        )
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        // An empty later page means there is no more data, so the footer stops
                        // asking.
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Steps page back so that the next load-more asks again for the page that
                        // failed, e.g. a failed page 3 leaves page at 2.
                        page--
                    }
                }
            }
            onEnd {
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Binds each order to a row, and LoadMoreModule supplies the loadMoreModule used by the
     * activity.
     */
    private class Adapter : BindingAdapter<InspectionTaskOrderItem, ItemInspectionTaskOrderBinding>(),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemInspectionTaskOrderBinding,
            item: InspectionTaskOrderItem
        ) {
            binding.tvId.text = item.username
            binding.tvState.text = item.status_text
            binding.tvName.text = "电站编号：${item.order_no}"
            binding.tvPhone.text = "代理商名称：${item.agent_name}"
            // Province, city, area and street address are joined with no separator.
            binding.tvAddress.text =
                "电站位置：${item.province_name}${item.city_name}${item.area_name}${item.address}"
            binding.tvOperationName.text = "运维商：${item.operation_name}"
        }
    }

}
