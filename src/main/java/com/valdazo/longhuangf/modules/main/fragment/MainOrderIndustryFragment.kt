/*
 * Shows a paged, searchable list of orders with order_type "10", fetching ten rows at a time from
 * OrderAPI.service.index. Retry, pull-to-refresh, the "createOrderIndustry" tag and search-text
 * changes all cancel the running job and reload from page 1, while the adapter's load-more
 * callback asks for the next page. The fields page, search and job are shared by these callbacks:
 * getList reads page and search both when it builds the request and in its result callbacks. The
 * toolbar's add item opens the create screen, and tapping a row opens a detail or edit screen
 * depending on its group_id.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.common.status.SearchingStatus
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.FragmentMainOrderBinding
import com.valdazo.longhuangf.modules.order.AddOrderIndustryActivity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
import com.valdazo.longhuangf.superFilterEntity
import kotlinx.coroutines.Job

class MainOrderIndustryFragment :
    BindingFragment<FragmentMainOrderBinding>(),
    SimpleSearchView.OnQueryTextListener,
    SimpleSearchView.SearchViewListener {

    /**
     * Current search text. When it is null or empty the list is unfiltered; otherwise it is sent
     * as "username", and the searching and empty-state messages switch to their search variants.
     */
    private var search: CharSequence? = null

    /**
     * The most recent request, cancelled before each fresh load from page 1. Load-more does not
     * cancel it.
     */
    private var job: Job? = null

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMainOrderBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh(null) }
        binding.refreshLayout.setOnRefreshListener { onRefresh(null) }
        binding.recyclerView.adapter = adapter
        // Pre-increments page so the next page is requested. If that request fails, onFailed runs
        // page--. Example: page 1 is shown, load-more asks for 2, and on failure page goes back to
        // 1, so the next load-more asks for 2 again.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // A group_id of "13" opens OrderInfoActivity and any other value opens
        // OrderInfoEditActivity; both receive the row's id as "order_id".
        adapter.doOnItemClick { _, _, i ->
            if (adapter.data[i].group_id == "13") {
                startActivity<OrderInfoActivity> {
                    putExtra("order_id", adapter.data[i].id)
                }
            } else {
                startActivity<OrderInfoEditActivity> {
                    putExtra("order_id", adapter.data[i].id)
                }
            }
        }
        // When this tag arrives, the list reloads from page 1 so the new order can appear.
        receiveTag<String>("createOrderIndustry") { onRefresh(null) }
        binding.run {
            with(searchView) {
                setMenuItem(toolbar.menu.findItem(R.id.search))
                setOnQueryTextListener(this@MainOrderIndustryFragment)
                setOnSearchViewListener(this@MainOrderIndustryFragment)
            }
            toolbar.setTitle("工商业电站")
            toolbar.inflateMenu(R.menu.add)
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.add -> {
                        startActivity<AddOrderIndustryActivity>()
                        true
                    }
                    else -> false
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    /**
     * The first load waits for lazy content initialisation, not initContent.
     */
    override fun initContentByLazy() {
        getList()
    }

    /**
     * Keeps the current search text and reloads from page 1.
     */
    override fun onRefresh(any: Any?) {
        job?.cancel()
        getList()
    }

    override fun onBackPressed(): Boolean {
        return binding.searchView.onBackPressed()
    }

    override fun onReselected() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search = query
        job?.cancel()
        getList()
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Skips the reload when the text equals the stored value, for example a change event that
        // repeats a query just submitted.
        if (search != newText) {
            search = newText
            job?.cancel()
            getList()
        }
        return true
    }

    override fun onQueryTextCleared(): Boolean {
        return true
    }

    override fun onSearchViewShown() {
    }

    override fun onSearchViewClosed() {
        binding.searchView.setQuery(null, false)
    }

    override fun onSearchViewShownAnimation() {
    }

    override fun onSearchViewClosedAnimation() {
    }

    private var page = 1

    private val adapter = OrderAdapter()
    /**
     * newPage defaults to 1, so every call without an argument is a full reload that replaces the
     * list.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        job = lifecycleScope.launchRequest {
            api {
                val map = JsonObject()
                map.addProperty("page", page)
                map.addProperty("limit", 10)
                map.addProperty("order_type", "10")
                // Filter type and id are read from the shared superFilterEntity each time a
                // request is built.
                map.addProperty("super_fiter_type", superFilterEntity.super_filter_type)
                map.addProperty("super_fiter_id", superFilterEntity.super_filter_id)
                if (!search.isNullOrEmpty()) {
                    map.addProperty("username", search.toString())
                }
                OrderAPI.service.index(map.toRequestBody())
            }
            onStart {
                // A full-screen status is shown only for the first page; a load-more leaves the
                // list visible.
                if (page <= 1) {
                    if (search.isNullOrEmpty()) {
                        binding.statusLayout.show(ProgressStatus::class)
                    } else {
                        binding.statusLayout.show(SearchingStatus::class)
                    }
                }
            }
            onSuccess {
                // A null or empty list is turned into an EMPTY HttpException so onFailed handles
                // it. On page 1 that shows the empty state, and on later pages it ends load-more.
                if (it == null || it.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    // Replaces the whole data set and jumps to the top, so the first page of a new
                    // search starts at the top.
                    adapter.setNewInstance(it.list.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(it.list!!)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> {
                            if (search.isNullOrEmpty()) {
                                binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                            } else {
                                binding.statusLayout.show(EmptyStatus::class, "暂无符合条件的订单")
                            }
                        }
                        HttpException.Type.NETWORK -> {
                            binding.statusLayout.show(NetworkStatus::class)
                        }
                        else -> {
                            binding.statusLayout.show(ErrorStatus::class, it.message)
                        }
                    }
                } else {
                    // EMPTY on a later page means there is no more data, so page is not rolled
                    // back. Any other error marks load-more as failed and rolls back page so a
                    // retry requests the same page.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator with the value onEnd supplies once the
                // request ends.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }
}
