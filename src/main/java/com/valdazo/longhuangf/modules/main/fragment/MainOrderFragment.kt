/*
 * Shows a paged list of orders with a tab per workflow group, a search box and pull-to-refresh.
 * The group tabs are first built from a cached JSON copy in MMKVAccount, then rebuilt by
 * getGroupCount, which writes the fresh list back to that cache. The selected tab's
 * workflow_unique and the search text both go into the request body that getList builds. getList
 * keeps its coroutine in job, so tab changes, searches and refreshes cancel the running request
 * before asking again for page 1, while load-more asks for the next page. Events from other
 * screens update, remove or refetch rows, or switch the selected tab.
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
import com.zenrevia.core.channel.receiveEvent
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.gson
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.FragmentMainOrderBinding
import com.valdazo.longhuangf.model.DeleteOrderEvent
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.model.UpdateOrderWorkflowEvent
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
import com.valdazo.longhuangf.superFilterEntity
import kotlinx.coroutines.Job

/**
 * Implements the tab and search-view callbacks itself, so it can pass this as the listener and can
 * detach and reattach it while the tabs are rebuilt.
 */
class MainOrderFragment : BindingFragment<FragmentMainOrderBinding>(),
    TabLayout.OnTabSelectedListener, SimpleSearchView.OnQueryTextListener,
    SimpleSearchView.SearchViewListener {

    /**
     * Current page, counted from 1. getList sets it before each request, load-more raises it, and
     * a failed load-more lowers it again.
     */
    var page = 1

    val adapter = OrderAdapter()

    /**
     * Last group list read from the cache or returned by the server.
     */
    private var groupCountList: List<GroupCountEntity>? = null

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainOrderBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        // 设置可以搜索
        binding.searchView.setMenuItem(binding.toolbar.menu.findItem(R.id.search))
        // 设置搜索回调
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setOnSearchViewListener(this)
        // 重试之后调用
        binding.statusLayout.setOnRetryListener { onRefresh() }
        // 监听下拉刷新回调
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // The page is raised before the call, so after page 1 the next request is for page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // Orders whose group_id is "13" open OrderInfoActivity and all others open
        // OrderInfoEditActivity. Both get the row's id as order_id.
        adapter.doOnItemClick { _, _, position ->
            if (adapter.data[position].group_id == "13") {
                startActivity<OrderInfoActivity> { putExtra("order_id", adapter.data[position].id) }
            } else {
                startActivity<OrderInfoEditActivity> {
                    putExtra(
                        "order_id",
                        adapter.data[position].id
                    )
                }
            }
        }
        receiveEvent<JumpOrderGroupCountEvent> { event ->
            // Kept even when no tab holds it yet (tabs not loaded), so the first list and tabs follow it.
            selectedWorkflowUnique = event.workflow_unique
            // workflow_unique is a list, so == compares contents. Selecting the matching tab calls
            // onTabSelected, which reloads the list for it.
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i) ?: continue
                if (tab.tag is GroupCountEntity && (tab.tag as GroupCountEntity).workflow_unique == event.workflow_unique) {
                    selectedWorkflowUnique = event.workflow_unique
                    tab.select()
                    return@receiveEvent
                }
            }
        }
        receiveEvent<UpdateOrderWorkflowEvent> { event ->
            adapter.data.forEachIndexed { index, any ->
                if (event.orderId == any.id) {
                    any.workflow_name = event.workflow
                    any.workflow_unique = event.workflow_unique
                    // Adapter positions count the header rows, so with one header the data at
                    // index 0 is at position 1.
                    adapter.notifyItemChanged(adapter.headerLayoutCount + index)
                }
            }
        }
        // Only the first row with that id is removed. The event does nothing when no row has that
        // id.
        receiveEvent<DeleteOrderEvent> { event ->
            val index = adapter.data.indexOfFirst { event.orderId == it.id }
            if (index >= 0) {
                adapter.removeAt(index)
            }
        }
        receiveEvent<RefreshOverviewFilter> {
            onRefresh()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Builds the tabs from the cache before any request, so the bar is filled at once. The
        // listener is detached while the tabs are added, so adding them starts no list request.
        // The first group becomes the selected filter.
        MMKVAccount.HomeOrderGroupCount.get()?.let {
            if (it.isNotEmpty()) {
                groupCountList = gson.fromJson(it, object : TypeToken<ArrayList<GroupCountEntity>>() {}.type)
                binding.tabLayout.removeOnTabSelectedListener(this)
                binding.tabLayout.removeAllTabs()
                groupCountList?.forEachIndexed { index, item ->
                    if (index == 0) {
                        selectedWorkflowUnique = item.workflow_unique
                    }
                    binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                        text = item.name
                        tag = item
                    })
                }
                binding.tabLayout.addOnTabSelectedListener(this)
            }
        }
    }

    /**
     * First list load. It uses whatever filter initContent or an event has set.
     */
    override fun initContentByLazy() {
        getList()
    }

    /**
     * Reloads page 1 and the group counts. The running list request is cancelled first, so it
     * cannot land after the new one.
     */
    override fun onRefresh(any: Any?) {
        job?.cancel()
        getList()
        getGroupCount()
    }

    override fun onResume() {
        super.onResume()
        // The group tabs are fetched again each time the fragment resumes.
        getGroupCount()
    }

    /**
     * Current query. When it is null or empty, no username filter is sent.
     */
    private var search: CharSequence? = null
    private fun getGroupCount() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getGroupCount() }
            onSuccess { list ->
                if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                MMKVAccount.HomeOrderGroupCount.set(gson.toJson(list))
                groupCountList = list
                // When the count matches, only the texts and tags change. The tabs stay in place
                // and the current selection is kept.
                if (binding.tabLayout.tabCount == list.size) {
                    list.forEachIndexed { index, item ->
                        binding.tabLayout.getTabAt(index)?.apply {
                            text = item.name
                            tag = item
                        }
                    }
                } else {
                    // Otherwise every tab is rebuilt with the listener detached. The tab whose
                    // group equals selectedWorkflowUnique is selected again, and that selection
                    // starts no request.
                    binding.tabLayout.removeOnTabSelectedListener(this@MainOrderFragment)
                    binding.tabLayout.removeAllTabs()
                    list.forEach { item ->
                        val newTab = binding.tabLayout.newTab().apply {
                            text = item.name
                            tag = item
                        }
                        binding.tabLayout.addTab(newTab)
                        if (item.workflow_unique == selectedWorkflowUnique) {
                            newTab.select()
                        }
                    }
                    binding.tabLayout.addOnTabSelectedListener(this@MainOrderFragment)
                }
            }
        }
    }

    /**
     * The latest list request. Cancelling it stops a stale response from replacing a newer list.
     */
    private var job: Job? = null
    private fun getList(newPage: Int = 1) {
        // The api block reads this field when it runs, so the page must be set before the launch.
        this.page = newPage
        job = lifecycleScope.launchRequest {
            api {
                val param = JsonObject()
                param.addProperty("page", this@MainOrderFragment.page)
                param.addProperty("limit", 10)
                // The super filter fields come from the shared superFilterEntity.
                param.addProperty("super_fiter_type", superFilterEntity.super_filter_type)
                param.addProperty("super_fiter_id", superFilterEntity.super_filter_id)
                search?.let { if (it.isNotEmpty()) param.addProperty("username", it.toString()) }
                // Sent as a JSON array through toJsonTree. It is left out when no group is
                // selected or the list is empty.
                if (!selectedWorkflowUnique.isNullOrEmpty()) param.add(
                    "workflow_unique",
                    Gson().toJsonTree(selectedWorkflowUnique)
                )
                OrderAPI.service.index(param.toRequestBody())
            }
            onStart {
                // Only a first-page load covers the list with a loading or searching status. Later
                // pages rely on the adapter's load-more footer.
                if (page <= 1) {
                    if (search.isNullOrEmpty()) {
                        binding.statusLayout.show(ProgressStatus::class)
                    } else {
                        binding.statusLayout.show(SearchingStatus::class)
                    }
                }
            }
            onSuccess { data ->
                if (data?.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    // Page 1 replaces all rows and jumps back to the top.
                    adapter.setNewInstance(data?.list?.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(data?.list ?: emptyList())
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                it.printStackTrace()
                // On page 1 the whole status layout shows the failure. The empty message depends
                // on whether a search is active.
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
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // An empty later page means there is nothing more to load. Any other error
                    // marks load-more as failed and steps page back. For example, a failed page 3
                    // leaves page at 2, so the next load-more asks for page 3 again.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        this@MainOrderFragment.page--
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator with the value that onEnd passes in.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Workflow filter for the list. Null means no filter is sent.
     */
    private var selectedWorkflowUnique: List<String>? = null

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.tag as? GroupCountEntity)?.apply {
            selectedWorkflowUnique = workflow_unique
            // As with a new search, the running request is cancelled so the last tab's list cannot
            // overwrite this one's.
            job?.cancel()
            onRefresh()
        }
    }

    /**
     * Tapping the current tab scrolls the list back to the top.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Also scrolls the list back to the top.
     */
    override fun onReselected() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // A submit always reloads page 1, even when the query has not changed.
        search = query
        job?.cancel()
        getList()
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each real change reloads page 1 and cancels the previous request. A repeat callback with
        // the same text does nothing.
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

    override fun onBackPressed(): Boolean {
        // The search view handles back first, so an open search closes before the fragment does.
        return binding.searchView.onBackPressed()
    }

    override fun onSearchViewShown() {
    }

    override fun onSearchViewShownAnimation() {
    }

    override fun onSearchViewClosed() {
        // Clears the query so the field is empty when it is opened again. Passing false means the
        // empty text is not submitted.
        binding.searchView.setQuery(null, false)
    }

    override fun onSearchViewClosedAnimation() {
    }
}
