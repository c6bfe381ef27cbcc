/*
 * Shows a paged list of maintenance orders that refreshes and loads more, and opens an order's
 * detail screen when it is tapped. Every load goes through getList, which records the target page
 * and tags the request with a fresh requestId, so only the newest response changes the screen. A
 * first-page result replaces the adapter data and the status layout. A later page appends to the
 * list or updates the load-more footer, and the footer's handler is what advances the page
 * counter.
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
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.MaintainListEntity
import com.valdazo.longhuangf.modules.maintain.MaintainDetailActivity

class HomeMaintainListFragment : BindingFragment<FragmentHomeListBinding>() {

    /**
     * Page most recently requested. It is moved back by one when a load-more request fails.
     */
    private var page = 1
    /**
     * Counter bumped on every request, so older in-flight responses can see that they are outdated
     * and stop.
     */
    private var requestId = 0

    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeListBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.run {
            adapter = this@HomeMaintainListFragment.adapter
            divider {
                asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
                showFirstDivider().showLastDivider().showSideDividers()
            }
        }
        // The pre-increment sets page before getList copies it back. For example, with page 2
        // loaded, this requests page 3.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        adapter.doOnItemClick { _, _, position ->
            startActivity(MaintainDetailActivity::class) {
                // Reads the id from the adapter's current data at the tapped position and passes
                // it to the detail screen under the "id" key.
                putExtra("id", adapter.data[position].id)
            }
        }
    }

    override fun initContentByLazy() {
        getList()
    }


    override fun onRefresh(any: Any?) {
        getList()
    }

    private fun getList(newPage: Int = 1) {
        page = newPage
        // Captures this request's number. The callbacks below compare it with requestId and return
        // early if a newer getList call has started since.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api { MaintainAPI.service.maintainList(page, 2) }
            // The full-screen progress status appears only for first-page loads, so loading more
            // keeps the current list visible.
            onStart { if (page <= 1) binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                if (id != requestId) return@onSuccess
                if (it != null && !it.list.isNullOrEmpty()) {
                    if (page <= 1) {
                        adapter.setNewInstance(it.list.toMutableList())
                        binding.recyclerView.scrollToPosition(0)
                        binding.statusLayout.showSuccess()
                    } else {
                        adapter.addData(it.list)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // A null or empty result is raised as an EMPTY HttpException instead of being
                    // shown as an empty list.
                    throw HttpException(HttpException.Type.EMPTY)
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                // On the first page, a failure replaces the content with an empty, network or
                // error status chosen by the exception type.
                if (page <= 1) when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(
                        EmptyStatus::class,
                        "暂无订单"
                    )
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Undoes the increment from the load-more listener, so a retry asks for
                        // the same page again. For example, a failed page 3 sets page back to 2,
                        // and the next load-more requests 3.
                        page--
                    }
                }
            }
            // Ends the pull-to-refresh animation after every outcome, passing along the value the
            // callback receives.
            onEnd { binding.refreshLayout.finishRefresh(it) }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {}

    class Adapter : BindingAdapter<MaintainListEntity.MaintainItemEntity, ItemMainHomeOperationOrderBinding>(), LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeOperationOrderBinding,
            item: MaintainListEntity.MaintainItemEntity
        ) {
            // Each row shows the username and address after fixed Chinese labels, and shows
            // status_text as given.
            binding.tvName.text = "姓名：${item.username}"
            binding.tvAddress.text = "电站地址：${item.address}"
            binding.tvStatus.text = item.status_text
        }
    }
}
