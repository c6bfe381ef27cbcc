/*
 * Shows a paged list of inspection orders for the current account, fetched through InspectionAPI
 * with launchRequest. The first lazy load, pull-to-refresh, retry and the "inspectionRefresh" tag
 * all reload from page 1, while load-more asks for the next page. Two fields are shared by every
 * request: page, and requestId, which lets only the newest request touch the UI. An empty result
 * is thrown as an EMPTY HttpException so that onFailed decides between the empty screen and ending
 * load-more. Tapping a row opens the detail screen.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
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
import com.valdazo.longhuangf.api.InspectionAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.InspectionItemEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.inspection.InspectionDetailActivity

class HomeInspectionListFragment : BindingFragment<FragmentHomeListBinding>() {

    class Adapter : BindingAdapter<InspectionItemEntity, ItemMainHomeOperationOrderBinding>(), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeOperationOrderBinding, item: InspectionItemEntity) {
            binding.tvName.text = "姓名：${item.user_name}"
            binding.tvAddress.text = "电站地址：${item.area_name}${item.address}"
            binding.tvStatus.text = item.status_text
        }
    }

    /**
     * One-based page of the last request; moved forward before a load-more and moved back when
     * that load fails.
     */
    private var page = 1
    /**
     * Bumped by each getList call; a response whose captured id no longer matches is dropped.
     */
    private var requestId = 0
    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeListBinding {
        return FragmentHomeListBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showLastDivider().showSideDividers()
        }
        // The pre-increment passes the next page number, which getList then stores in page again.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.getItem(position)
            startActivity(InspectionDetailActivity::class) {
                putExtra("id", item.id)
                // Only open orders (status 1 or 3) assigned to the current account are editable
                putExtra("isEditable", (item.status == "1" || item.status == "3") && item.admin_id == MMKVAccount.Id.get())
            }
        }
        // Any message posted with this tag reloads the list from page 1.
        receiveTag("inspectionRefresh") { onRefresh() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        getList()
    }

    override fun onRefresh(tag: Any?) {
        getList()
    }

    /**
     * Calls without an argument default to page 1, so they reset the list.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        // For example, a load-more takes id 5 and a refresh then takes id 6. When the id 5
        // response arrives later, it is ignored.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api { InspectionAPI.service.index(page, 1, MMKVAccount.Id.get()) }
            onStart {
                // The progress screen appears only on first-page loads, so load-more keeps the
                // current rows visible.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                // A null or empty list throws an EMPTY HttpException, the type that onFailed maps
                // to the empty screen or to loadMoreEnd.
                if (!it?.list.isNullOrEmpty()) {
                    if (page <= 1) {
                        adapter.setNewInstance(it?.list?.toMutableList())
                        // Replacing the data leaves the old scroll offset, so the list jumps back
                        // to the top.
                        binding.recyclerView.scrollToPosition(0)
                        binding.statusLayout.showSuccess()
                    } else {
                        // The list is non-null here because the emptiness check above passed.
                        adapter.addData(it?.list!!)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    throw HttpException(HttpException.Type.EMPTY)
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                // A first-page failure replaces the whole list with a status screen chosen by the
                // error type.
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        // An empty later page means there are no more orders, so load-more stops.
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Moving back lets the next load-more retry the same page. For example,
                        // page 3 fails, page becomes 2, and ++page asks for 3 again.
                        page -= 1
                    }
                }
            }
            // Stops the pull-to-refresh indicator after every request, passing along the value
            // that onEnd supplies.
            onEnd { binding.refreshLayout.finishRefresh(it) }
        }
    }

}
