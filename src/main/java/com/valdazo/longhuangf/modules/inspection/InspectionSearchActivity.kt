/*
 * Runs a search over inspection records as the user types and shows the results in a paged list.
 * Each text change, pull-to-refresh or retry goes through onRefresh, which cancels the running
 * request and then either shows a prompt or loads page one. getList stores its request in job and
 * sets page, which load-more also advances. The first page replaces the list and drives the status
 * layout, while later pages append and end or fail the load-more footer.
 */
package com.valdazo.longhuangf.modules.inspection

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.common.status.SearchingStatus
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showIME
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.InspectionAPI
import com.valdazo.longhuangf.databinding.ActivityInspectionSearchBinding
import com.valdazo.longhuangf.model.InspectionListEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.inspection.adapter.InspectionAdapter
import kotlinx.coroutines.Job

@TopAppBar(isShow = false)
class InspectionSearchActivity : BindingActivity<ActivityInspectionSearchBinding>() {

    /**
     * Keeps the latest request so onRefresh can cancel it before starting one for newer text.
     */
    private var job: Job? = null

    /**
     * Page of the most recent request: load-more raises it before calling, and a failed later page
     * lowers it again.
     */
    var page = 1

    val adapter = InspectionAdapter()

    override fun initBinding() = ActivityInspectionSearchBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        setTitle(null)
        setSupportActionBar(binding.toolbar)
        binding.statusLayout.setOnRetryListener {
            onRefresh()
        }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // The prefix increment happens first, so from page 1 the request asks for page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.getItem(position)
            startActivity(InspectionDetailActivity::class) {
                putExtra("id", item.id)
                // The detail screen is editable only for status "1" or "2" and an item of the
                // logged-in account. Anything else, including a null status, opens it read-only.
                putExtra("isEditable", (item.status == "1" || item.status == "2") && item.admin_id == MMKVAccount.Id.get())
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        showIME(binding.editSearch)
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit re-runs the search, so each keystroke cancels the request started by the
            // previous one.
            override fun afterTextChanged(s: Editable?) {
                onRefresh()
            }
        })
        // Initial load: with an empty field this only shows the search prompt.
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        job?.cancel()
        // An empty field sends no request and shows only the prompt status.
        if (binding.editSearch.text.isNullOrEmpty()) {
            binding.statusLayout.show(SearchingStatus::class, "请输入搜索内容")
        } else {
            getList()
        }
    }

    /**
     * Defaults to 1 so refresh paths always restart from the first page.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        job = lifecycleScope.launchRequest<ResponseData<InspectionListEntity>, InspectionListEntity> {
            api {
                val text = binding.editSearch.text!!.toString()
                // Numeric input is sent as order_id, any other text as username
                val code = text.toIntOrNull()
                // For example, "123" parses to an Int, so it goes in order_id with username left
                // null. "abc" goes in username instead.
                InspectionAPI.service.index(
                    page,
                    intent?.getIntExtra("status", 0) ?: 0,
                    username = if (code == null) text else null,
                    order_id = if (code == null) null else text
                )
            }
            onStart {
                // The full-screen progress appears only for the first page; later pages use the
                // load-more footer instead.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess { data ->
                if (data?.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    adapter.setNewInstance(data?.list?.toMutableList())
                    // Returns to the top so a new query's results are shown from the start.
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(data?.list ?: listOf())
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed { e ->
                e.printStackTrace()
                if (page <= 1) {
                    when (e.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(
                            EmptyStatus::class, "暂无订单"
                        )
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                    }
                } else {
                    // For example, an empty page 3 ends loading with page left at 3. A network
                    // failure on page 3 fails the footer and sets page back to 2, so the next
                    // load-more asks for page 3 again.
                    if (e.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            onEnd {
                // A pull-to-refresh also reaches this request through onRefresh, so its indicator
                // is finished here.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }
}
