/*
 * Shows a paged list of inspection tasks with pull-to-refresh, retry and load-more, and opens a
 * task's order screen when a row is tapped. initContent starts the first load, and refresh, retry
 * and the load-more listener all end up in getList, which fetches one page through
 * InspectionTaskAPI. The shared page and requestId fields tie each response back to the request
 * that made it. page decides whether data replaces or extends the list, and requestId drops
 * responses from requests that a newer one has superseded.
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
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.InspectionTaskAPI
import com.valdazo.longhuangf.databinding.ActivityInspectionTaskBinding
import com.valdazo.longhuangf.databinding.ItemInspectionTaskBinding
import com.valdazo.longhuangf.model.InspectionTaskItem

class InspectionTaskActivity : BindingActivity<ActivityInspectionTaskBinding>() {

    private val adapter = Adapter()

    private var page = 1
    /**
     * Incremented by every getList call; a callback whose captured id no longer matches returns
     * early, so only the latest request updates the list or status layout.
     */
    private var requestId = 0

    override fun initBinding() = ActivityInspectionTaskBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.onRetryListener = { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Pre-increments before the request: after page 1 has loaded, page becomes 2 and
            // getList(2) fetches it; onFailed rolls it back if that request errors.
            getList(++page)
        }
        adapter.doOnItemClick { _, _, position ->
            startActivity(InspectionTaskOrderActivity::class) {
                putExtra("id", adapter.data[position].id)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    /**
     * Defaults to page 1, so calls without an argument are full refreshes that replace the list.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                InspectionTaskAPI.service.index(page)
            }
            onStart {
                // Only first-page loads cover the screen with a progress view; load-more keeps the
                // current list visible.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                // A null response or an empty list is raised as an EMPTY HttpException and handled
                // in onFailed; past this line it.list is non-null.
                if (it?.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    adapter.setNewInstance(it.list.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(it.list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无任务")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // An empty later page means there is no more data, so load-more ends instead
                    // of showing a failure.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Undoes the load-more pre-increment so the next attempt asks for the same
                        // page, e.g. a failed page 3 leaves page at 2 and the retry requests 3
                        // again.
                        page--
                    }
                }
            }
            // Has no requestId check, so the refresh indicator is finished even when the request
            // was superseded.
            onEnd {
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    private class Adapter : BindingAdapter<InspectionTaskItem, ItemInspectionTaskBinding>(), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, binding: ItemInspectionTaskBinding, item: InspectionTaskItem) {
            binding.tvId.text = item.title
            binding.tvName.text = "抽检发起人名称：${item.full_name}"
            // A null operator name leaves the label with nothing after it.
            binding.tvPhone.text = "运维商名称：${item.operation_name ?: ""}"
            binding.tvAddress.text = "应抽检数量：${item.should_num}"
            binding.tvOperationName.text = "已抽检数量：${item.already_num}"
            binding.tvInspectionType.text = "成功：${item.success_num}  失败：${item.error_num}"
            binding.tvInspectionTime.text = "创建时间：${item.create_time}"
        }
    }

}
