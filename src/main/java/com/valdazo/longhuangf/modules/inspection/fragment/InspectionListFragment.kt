/*
 * Shows a paged list of inspection items, optionally filtered by the status argument. Page 1 loads
 * on lazy init, pull-to-refresh, status-layout retry or an "inspectionRefresh" tag, and later
 * pages load through the adapter's load-more listener. getList tags each request with an
 * increasing requestId so results of superseded requests are dropped. First-page outcomes drive
 * the status layout, later-page outcomes drive the load-more state, and tapping an item opens the
 * detail activity.
 */
package com.valdazo.longhuangf.modules.inspection.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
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
import com.valdazo.longhuangf.databinding.FragmentInspectionListBinding
import com.valdazo.longhuangf.model.InspectionItemEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.inspection.InspectionDetailActivity
import com.valdazo.longhuangf.modules.inspection.adapter.InspectionAdapter

class InspectionListFragment : BindingFragment<FragmentInspectionListBinding>() {

    companion object {
        /**
         * The status is stored under "status", and getList reads it with a default of -1, which it
         * treats as no filter.
         */
        fun newInstance(status: Int) = InspectionListFragment().apply {
            arguments = Bundle().apply {
                putInt("status", status)
            }
        }
    }

    private val adapter = InspectionAdapter()
    private var page: Int = 1
    /**
     * Only callbacks whose captured id still equals this counter touch the UI.
     */
    private var requestId = 0

    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentInspectionListBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // page is advanced before the request so getList fetches the next page; the failure path
        // decrements it again.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        adapter.doOnItemClick { _, _, position ->
            adapter.getItem(position).let {
                startActivity(InspectionDetailActivity::class) {
                    putExtra("id", it.id)
                    // Editable only when the item status is "1" or "2" and its admin_id matches
                    // the stored account id.
                    putExtra("isEditable", arrayOf("1", "2").contains(it.status) && it.admin_id == MMKVAccount.Id.get())
                }
            }
        }
        receiveTag(
            arrayOf("inspectionRefresh")
        ) { _, _ ->
            onRefresh()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {


    }

    override fun initContentByLazy() {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    /**
     * The default of 1 means a refresh; with page at 2, load-more calls getList(3).
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        // If a refresh starts while page 3 is loading, requestId goes from 5 to 6 and the late
        // result tagged 5 is ignored.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                InspectionAPI.service.index(
                    page,
                    arguments?.getInt("status", -1).let { if (it == -1) null else it })
            }
            onStart {
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A stale success is discarded so it cannot overwrite a newer list.
                if (id != requestId) return@onSuccess
                if (it != null && !it.list.isNullOrEmpty()) {
                    if (page <= 1) {
                        adapter.setNewInstance(it.list as MutableList<InspectionItemEntity>)
                        binding.recyclerView.scrollToPosition(0)
                        binding.statusLayout.showSuccess()
                    } else {
                        adapter.addData(it.list!!)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else throw HttpException(HttpException.Type.EMPTY)
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(
                            EmptyStatus::class, "暂无订单"
                        )
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // EMPTY on a later page means there is no more data, so page stays. Other
                    // errors mark load-more as failed and step page back, so the next attempt asks
                    // for the same page.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            // Unlike the success and failure handlers, this runs without the requestId check, so
            // stale requests also finish the refresh indicator.
            onEnd { binding.refreshLayout.finishRefresh(it) }
        }
    }


}
