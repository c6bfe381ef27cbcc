/*
 * Shows a paged list of inspection task orders for the current account, with pull-to-refresh,
 * load-more and a status layout for the loading, empty, network and error states. getList drives
 * all of it: the first lazy load, refresh, retry and the "inspectionTaskRefresh" tag each reload
 * page 1, while load-more asks for the next page. The request callbacks check the page to choose
 * between replacing the list and switching the status layout, or appending rows and updating the
 * load-more footer. Clicking a row opens the detail screen with the order id and an editable flag.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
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
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.InspectionTaskOrderEntity
import com.valdazo.longhuangf.model.InspectionTaskOrderItem
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.inspectionTask.InspectionTaskDetailActivity

class HomeInspectionTaskListFragment : BindingFragment<FragmentHomeListBinding>() {
    /**
     * Holds the last requested page. Load-more raises it before the request, and a failed later
     * page lowers it again so the same page is asked for next time.
     */
    private var page = 1
    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeListBinding {
        return FragmentHomeListBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener {
            onRefresh()
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showLastDivider().showSideDividers()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Pre-increment: with page 2 shown, this stores 3 and then requests page 3.
            getList(++page)
        }
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.getItem(position)
            startActivity(InspectionTaskDetailActivity::class) {
                putExtra("id", item.id)
                // Only orders in status "1" or "3" owned by the current account can be edited
                putExtra("isEditable", (item.status == "1" || item.status == "3") && item.admin_id == MMKVAccount.Id.get())
            }
        }
        // Any sender of this tag forces a reload from page 1.
        receiveTag("inspectionTaskRefresh") {
            onRefresh()
        }
    }

    override fun initContentByLazy() {
        getList()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    /**
     * With no argument the call is a full reload, which resets page to 1.
     */
    private fun getList(pageT: Int = 1) {
        page = pageT
        lifecycleScope.launchRequest {
            api {
                InspectionTaskAPI.service.getOrderList(
                    page, null, "1",
                    MMKVAccount.Id.get()
                )
            }
            onStart {
                // Only the first page shows the full-screen progress status. Later pages rely on
                // the load-more footer instead.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null body or an empty list is raised as an EMPTY HttpException, so onFailed
                // handles "no data" in the same way as real errors.
                if (it == null || it.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    // Page 1 replaces all adapter data and scrolls to the top, so rows left over
                    // from an earlier refresh do not remain.
                    adapter.setNewInstance(it.list.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(it.list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> {
                            binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                        }

                        HttpException.Type.NETWORK -> {
                            binding.statusLayout.show(NetworkStatus::class)
                        }

                        else -> {
                            binding.statusLayout.show(ErrorStatus::class, it.message)
                        }
                    }
                } else {
                    // On later pages, EMPTY means the list has run out, so load-more ends rather
                    // than failing.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Example: loading page 3 fails, page goes back to 2, and the next
                        // load-more requests 3 again.
                        page--
                    }
                }
            }
            onEnd {
                // Runs when the request ends, so the pull-to-refresh indicator stops whether the
                // load succeeded or failed.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    /**
     * Renders each order as the user's name, a station address joined from province, city, area
     * and street address, and the status text. LoadMoreModule supplies the loadMoreModule used
     * above.
     */
    private class Adapter : BindingAdapter<InspectionTaskOrderItem, ItemMainHomeOperationOrderBinding>(),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeOperationOrderBinding,
            item: InspectionTaskOrderItem
        ) {
            binding.tvName.text = "姓名：${item.username}"
            binding.tvAddress.text = "电站地址：${item.province_name}${item.city_name}${item.area_name}${item.address}"
            binding.tvStatus.text = item.status_text
        }
    }
}
