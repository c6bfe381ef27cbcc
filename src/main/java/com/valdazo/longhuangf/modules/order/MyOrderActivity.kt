/*
 * Shows the signed-in customer's orders as a paged list, ten per page. First load, retry and
 * pull-to-refresh all go through onRefresh to getList with page 1, and scrolling to the end calls
 * getList with the next page. Each request takes a new requestId, and its results are dropped if a
 * newer request has started. Page 1 outcomes drive the status layout (progress, content, empty,
 * network or error). Later pages only update the adapter's load-more state.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityMyOrderBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.OrderIndexEntity
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter

class MyOrderActivity : BindingActivity<ActivityMyOrderBinding>() {

    override fun initBinding(): ActivityMyOrderBinding =
        ActivityMyOrderBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // The page field is increased before getList runs, so after page 1, scrolling to the end
        // asks for page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        adapter.doOnItemClick { _, _, position ->
            startActivity(OrderInfoActivity::class) {
                // Opens the details screen for the tapped row, passing that order's id under
                // "order_id".
                putExtra("order_id", adapter.data[position].id)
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
     * The page now loaded or being loaded. It is reset to 1 by refresh and stepped back when a
     * later page fails.
     */
    private var page = 1
    /**
     * Increases with every request, so only the latest request's callbacks change the UI.
     */
    private var requestId = 0
    private val adapter = OrderAdapter()

    private fun getList(newPage: Int = 1) {
        page = newPage
        // Example: a load-more request gets id 3, then a refresh gets id 4. When request 3 replies
        // it no longer matches requestId, so its result is ignored.
        val id = ++requestId
        lifecycleScope.launchRequest<ResponseData<OrderIndexEntity>, OrderIndexEntity> {
            api {
                val body = JsonObject()
                body.addProperty("page", page)
                body.addProperty("limit", 10)
                body.addProperty("customer_id", MMKVAccount.Id.get())
                OrderAPI.service.index(body.toRequestBody())
            }
            onStart {
                if (page <= 1) {
                    binding.statusLayout.show(ProgressStatus::class)
                }
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                // A null or empty list is turned into an EMPTY HttpException instead of being
                // handled here.
                if (it?.list.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                } else {
                    if (page <= 1) {
                        // Page 1 replaces all rows and scrolls to the top, so a refresh never
                        // keeps stale rows.
                        adapter.setNewInstance(it!!.list.toMutableList())
                        binding.recyclerView.scrollToPosition(0)
                        binding.statusLayout.showSuccess()
                    } else {
                        adapter.addData(it!!.list)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(
                            EmptyStatus::class,
                            "暂无订单"
                        )
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(
                            ErrorStatus::class,
                            it.message
                        )
                    }
                } else {
                    // An empty later page means there is no more data. Any other error marks
                    // load-more as failed.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Rolls page back so the next load-more asks for the same page again. For
                        // example, page 2 fails, page goes back to 1, and the next scroll asks for
                        // 2.
                        --page
                    }
                }
            }
            onEnd {
                // This callback has no requestId check, so the refresh indicator is stopped
                // whichever request ends.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }
}
