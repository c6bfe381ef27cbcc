/*
 * Shows a paged, searchable list of orders, with tabs that filter it by workflow. Tabs are first
 * built from group counts cached on the device, then refreshed from the server on every resume.
 * Choosing a tab sets selectedWorkflowUnique and reloads. getList sends one JSON request per page.
 * Its Job is kept so each new search or refresh can cancel the previous load. Page one replaces
 * the rows and drives the status layout, and later pages append. Events from other screens update
 * or remove single rows, or force a full refresh.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.common.status.SearchingStatus
import com.zenrevia.core.annotation.TopAppBar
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
import com.valdazo.longhuangf.databinding.ActivityOrderIndustryListBinding
import com.valdazo.longhuangf.model.DeleteOrderEvent
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.model.UpdateOrderWorkflowEvent
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.superFilterEntity
import kotlinx.coroutines.Job

@TopAppBar(isShow = false)
class OrderIndustryListActivity : BindingActivity<ActivityOrderIndustryListBinding>(),
    TabLayout.OnTabSelectedListener, SimpleSearchView.OnQueryTextListener,
    SimpleSearchView.SearchViewListener {

    /**
     * Last group list, decoded from the cache or received from the server. Each entry also sits on
     * its tab as the tag.
     */
    private var groupCountList: List<GroupCountEntity>? = null

    /**
     * The running list request, kept so onRefresh and query changes can cancel it before starting
     * another. Group-count requests are not stored here.
     */
    private var job: Job? = null
    /**
     * Current query text. When it is not empty it is sent as "username", and it picks the
     * searching and empty-result statuses.
     */
    private var search: CharSequence? = null

    /**
     * Workflow filter, first taken from the "workflow" intent extra and later replaced by the
     * selected tab's tag. A tab is preselected when its workflow_unique list equals this one. Null
     * or empty means the request carries no filter.
     */
    private var selectedWorkflowUnique: List<String>? = null

    /**
     * Page the last list request asked for. getList sets it before the call, and a failed later
     * page steps it back by one.
     */
    var page = 1
    private val adapter = OrderAdapter()
    override fun initBinding() = ActivityOrderIndustryListBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Back closes an open search view first. The activity finishes only when the search view
        // reports nothing handled.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!binding.searchView.onBackPressed()) finishAfterTransition()
            }
        })
        binding.searchView.setMenuItem(binding.toolbar.menu.findItem(R.id.search))
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setOnSearchViewListener(this)
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // The page is incremented before the call, so after page 1 has loaded the next scroll
        // requests getList(2).
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // Rows whose group_id is "13" open OrderInfoActivity, and all others open
        // OrderInfoEditActivity. Both receive the row's id as "order_id".
        adapter.doOnItemClick { _, _, position ->
            if (adapter.data[position].group_id == "13") {
                startActivity<OrderInfoActivity> {
                    putExtra(
                        "order_id",
                        adapter.data[position].id
                    )
                }
            }else{
                startActivity<OrderInfoEditActivity> {
                    putExtra(
                        "order_id",
                        adapter.data[position].id
                    )
                }
            }
        }
        // Must be set before tabs are built, because addTab uses it to choose which tab starts
        // selected.
        selectedWorkflowUnique = intent.getStringArrayListExtra("workflow")
        // Every row with a matching id gets the new workflow name and unique. The notify position
        // adds headerLayoutCount because adapter positions count header views.
        receiveEvent<UpdateOrderWorkflowEvent> { event ->
            adapter.data.forEachIndexed { index, item ->
                if (event.orderId == item.id) {
                    item.workflow_name = event.workflow
                    item.workflow_unique = event.workflow_unique
                    adapter.notifyItemChanged(adapter.headerLayoutCount + index)
                }
            }
        }
        // Removes only the first row whose id matches.
        receiveEvent<DeleteOrderEvent> { event ->
            adapter.data.forEachIndexed { index, item ->
                if (event.orderId == item.id) {
                    adapter.removeAt(index)
                    // the list was changed, so the iteration must not go on
                    return@receiveEvent
                }
            }
        }
        receiveEvent<RefreshOverviewFilter> {
            onRefresh()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // JSON stored by getGroupCount, so tabs can appear before any network reply.
        val json = MMKVAccount.HomeOrderIndustryGroupCount.get()
        if (!json.isNullOrEmpty()) {
            groupCountList = gson.fromJson(json, object : TypeToken<ArrayList<GroupCountEntity>>() {}.type)
            val tabLayout = binding.tabLayout
            // Detached so that adding a tab as selected does not fire onTabSelected, which would
            // trigger onRefresh during setup.
            tabLayout.removeOnTabSelectedListener(this)
            binding.tabLayout.removeAllTabs()
            groupCountList?.forEach {
                val tab = binding.tabLayout.newTab()
                tab.text = it.name
                tab.tag = it
                tabLayout.addTab(tab, it.workflow_unique == selectedWorkflowUnique)
            }
            binding.tabLayout.addOnTabSelectedListener(this)
        }
    }

    override fun initContentByLazy() {
        // First load of page 1, using any workflow filter taken from the intent.
        getList()
    }

    override fun onResume() {
        super.onResume()
        // Group counts are refetched each time the screen returns to the foreground.
        getGroupCount()
    }

    override fun onRefresh(any: Any?) {
        // Cancel first so a slower earlier response cannot overwrite the reloaded page 1.
        job?.cancel()
        getList()
        getGroupCount()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search = query
        job?.cancel()
        getList()
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The comparison skips a reload when the callback repeats text that is already in use.
        if (search != newText) {
            search = newText
            job?.cancel()
            getList()
        }
        return true
    }

    override fun onQueryTextCleared() = true

    override fun onSearchViewClosedAnimation() {

    }

    override fun onSearchViewClosed() {
        // Passing false resets the field without submitting a query.
        binding.searchView.setQuery(null, false)
    }

    override fun onSearchViewShown() {

    }

    override fun onSearchViewShownAnimation() {

    }

    private fun getGroupCount() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getGroupCount() }
            onSuccess {
                // A null or empty reply is raised as EMPTY, so the cache and the tabs keep their
                // previous state.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                MMKVAccount.HomeOrderIndustryGroupCount.set(gson.toJson(it))
                groupCountList = it
                // With the same count, tabs are updated in place, which keeps the current
                // selection and fires no listener. Otherwise the tabs are rebuilt with the
                // listener detached, as in initContent.
                if (binding.tabLayout.tabCount == it.size) {
                    it.forEachIndexed { index, entity ->
                        binding.tabLayout.getTabAt(index)?.let { tab ->
                            tab.text = entity.name
                            tab.tag = entity
                        }
                    }
                } else {
                    binding.tabLayout.removeOnTabSelectedListener(this@OrderIndustryListActivity)
                    binding.tabLayout.removeAllTabs()
                    it.forEach { entity ->
                        val tab = binding.tabLayout.newTab()
                        tab.text = entity.name
                        tab.tag = entity
                        binding.tabLayout.addTab(tab, entity.workflow_unique == selectedWorkflowUnique)
                    }
                    binding.tabLayout.addOnTabSelectedListener(this@OrderIndustryListActivity)
                }
            }
        }
    }

    /**
     * Defaults to page 1, which restarts the list. Load-more passes larger numbers.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        job = lifecycleScope.launchRequest {
            api {
                JsonObject().also {
                    it.addProperty("page", page)
                    it.addProperty("limit", 10)
                    it.addProperty("order_type", "10")
                    it.addProperty("super_fiter_type", superFilterEntity.super_filter_type)
                    it.addProperty("super_fiter_id", superFilterEntity.super_filter_id)
                    // The name filter is added only for a non-empty query.
                    if (!search.isNullOrEmpty()) it.addProperty("username", search.toString())
                    // The workflow list is sent as a JSON array.
                    if (!selectedWorkflowUnique.isNullOrEmpty()) it.add(
                        "workflow_unique",
                        Gson().toJsonTree(selectedWorkflowUnique)
                    )
                }.toRequestBody().let { OrderAPI.service.index(it) }
            }
            onStart {
                // The full-screen loading status shows only for page 1. Later pages rely on the
                // adapter's load-more footer.
                if (page <= 1) {
                    if (search.isNullOrEmpty()) binding.statusLayout.show(ProgressStatus::class)
                    else binding.statusLayout.show(SearchingStatus::class)
                }
            }
            onSuccess {
                // A null reply or an empty list goes to onFailed as EMPTY. Page 1 then shows an
                // empty status, and a later page ends load-more.
                if (it == null || it.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    // Replaces all rows and scrolls to the top, so no stale rows from the old
                    // filter remain.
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
                    // Only page 1 failures change the whole screen, with a message chosen by error
                    // type and by whether a search is active.
                    when (it.type) {
                        HttpException.Type.EMPTY -> {
                            if (search.isNullOrEmpty())
                                binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                            else binding.statusLayout.show(EmptyStatus::class, "暂无符合条件的订单")
                        }
                        HttpException.Type.NETWORK -> {
                            binding.statusLayout.show(NetworkStatus::class)
                        }
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // On later pages, EMPTY means the data is exhausted. Other errors mark
                    // load-more as failed and undo the increment. For example, a failed page 3
                    // sets page back to 2, so the next load-more asks for 3 again.
                    if (it.type == HttpException.Type.EMPTY) adapter.loadMoreModule.loadMoreEnd()
                    else {
                        adapter.loadMoreModule.loadMoreFail()
                        page -= 1
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator whatever the outcome, passing onEnd's value
                // through.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tag = tab.tag
        // Tabs whose tag is not a GroupCountEntity are ignored.
        if (tag is GroupCountEntity) {
            selectedWorkflowUnique = tag.workflow_unique
            onRefresh()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting a tab only scrolls to the top and does not reload.
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
