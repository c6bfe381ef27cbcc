/*
 * Shows a paged list of wash entries loaded from AutoCleaningAPI, with pull-to-refresh, retry and
 * load-more. Refresh and retry both reload page 1, and load-more asks for the next page. A request
 * counter drops responses from requests that a newer one has replaced. Page 1 results drive the
 * status layout (progress, empty, network or error), while later pages append rows and report back
 * to the load-more footer. Tapping a row opens WashInfoActivity with that row's id and space type.
 */
package com.valdazo.longhuangf.modules.wash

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
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.AutoCleaningAPI
import com.valdazo.longhuangf.databinding.ActivityWashListBinding
import com.valdazo.longhuangf.databinding.ItemWashBinding
import com.valdazo.longhuangf.model.WashItemEntity

class WashListActivity : BindingActivity<ActivityWashListBinding>() {

    override fun initBinding(): ActivityWashListBinding {
        return ActivityWashListBinding.inflate(layoutInflater)
    }

    /**
     * The page most recently requested: load-more pre-increments it, and a failed load-more rolls
     * it back.
     */
    private var page = 1
    /**
     * Bumped once per request; each callback compares its captured id with this, so only the
     * newest request touches the UI.
     */
    private var requestId = 0
    private val adapter = Adapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showSideDividers().showLastDivider()
        }

        // ++page advances the field before getList stores it again, so from page 2 this asks for
        // page 3.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(WashInfoActivity::class) {
                adapter.data[position].apply {
                    putExtra("id", id)
                    // The type extra is null when the entry has no space.
                    putExtra("type", space?.type)
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    private fun getList(newPage: Int = 1) {
        page = newPage
        // Example: a refresh starting while a page-3 load is pending moves requestId from 4 to 5,
        // so the page-3 response (id 4) is ignored.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api { AutoCleaningAPI.service.index(page) }
            onStart {
                // The full-screen progress view is used only for the first page; later pages rely
                // on the adapter's load-more footer.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                val list = it?.list
                // A missing or empty list becomes an EMPTY HttpException, the same type onFailed
                // branches on for both the empty first page and the end of paging.
                if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // The first page replaces all rows and scrolls to the top, so a refresh never
                // keeps stale rows.
                if (page <= 1) {
                    adapter.setNewInstance(list.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无数据")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // EMPTY past page 1 marks the list as ended, and any other error leaves
                    // load-more open for a retry.
                    if (it.type == HttpException.Type.EMPTY) adapter.loadMoreModule.loadMoreEnd(false)
                    else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Example: a failure on page 3 leaves page at 2, so the next load-more
                        // asks for page 3 again.
                        page--
                    }
                }
            }
            // Closes the pull-to-refresh indicator with the request's outcome.
            onEnd { isSuccess -> binding.refreshLayout.finishRefresh(isSuccess) }
        }
    }


    /**
     * Binds each entry's name, order number and address; LoadMoreModule provides the
     * loadMoreModule used for paging.
     */
    class Adapter : BindingAdapter<WashItemEntity, ItemWashBinding>(), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, binding: ItemWashBinding, item: WashItemEntity) {
            binding.tvName.text = item.username
            binding.tvNo.text = item.order_no
            binding.tvAddress.text = item.address
        }

    }


}
