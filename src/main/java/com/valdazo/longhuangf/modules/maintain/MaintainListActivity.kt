/*
 * Shows a paged list of maintenance orders, filtered by a status picked from three tabs, with the
 * pages loaded through MaintainAPI into a load-more adapter inside a status layout.
 * Pull-to-refresh, retry and tab selection all restart at page 1, and load-more asks for the next
 * page. A request counter lets only the newest response change the UI. Tapping an item opens
 * MaintainDetailActivity with that item's id, but only once the location permissions are granted;
 * if they are not, a dialog asks for them first.
 */
package com.valdazo.longhuangf.modules.maintain

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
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
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.XXPermissions
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.ActivityMaintainBinding
import com.valdazo.longhuangf.databinding.ItemMaintainBinding
import com.valdazo.longhuangf.model.MaintainListEntity

class MaintainListActivity : BindingActivity<ActivityMaintainBinding>() {

    private val adapter = Adapter()
    /**
     * This is the page last requested. It is moved forward before each load-more and moved back
     * when that page fails.
     */
    private var page = 1
    /**
     * Each getList call increments this and keeps its own copy. A response whose copy no longer
     * matches, such as one from before a tab switch, is ignored.
     */
    private var requestId = 0
    /**
     * This status filter is sent with every request. Tab 0 maps to 2, tab 1 to 3, and tab 2 to 4.
     */
    private var status = 2

    override fun initBinding(): ActivityMaintainBinding {
        return ActivityMaintainBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { getList() }
        binding.refreshLayout.setOnRefreshListener { getList() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resources.getDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showLastDivider().showSideDividers()
        }
        // The prefix increment means that, after page 1, this request asks for page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        // isGranted is given both location permissions and must report them granted before the
        // detail screen opens. Otherwise the user is asked in a dialog.
        adapter.doOnItemClick { _, _, position ->
            if (XXPermissions.isGranted(
                    this@MaintainListActivity,
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                startActivity(MaintainDetailActivity::class) {
                    putExtra("id", adapter.data[position].id)
                }
            } else {
                AlertDialog.Builder(this)
                    .setTitle("申请定位权限")
                    .setMessage("处理运维订单需要获取定位权限以确保运维人员拍摄的图片资料中定位数据的准确")
                    .setPositiveButton("确定") { dialog, _ ->
                        XXPermissions.with(this@MaintainListActivity)
                            .permission(
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            )
                            .request { _, allGranted ->
                                if (allGranted) {
                                    startActivity(MaintainDetailActivity::class) {
                                        putExtra("id", adapter.data[position].id)
                                    }
                                } else {
                                    showToast("请授予定位权限")
                                }
                            }
                        // The dialog closes as soon as the request starts. The result comes later,
                        // in the request callback.
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions map back to statuses, the reverse of the getTabAt(status - 2)
                // lookup below. For example, tab 2 gives status 4.
                status = when (tab.position) {
                    1 -> 3
                    2 -> 4
                    else -> 2
                }
                getList()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // Callers name the status (2, 3 or 4) to open on; its tab is selected, which sets status.
        binding.tabLayout.getTabAt(intent.getIntExtra("status", 2) - 2)?.select()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // If selecting the first tab has already started a load, this call raises requestId, so
        // only this call's result is shown.
        getList()
    }

    /**
     * When called without arguments, it reloads the first page with the current tab's status.
     */
    private fun getList(newPage: Int = 1, status: Int = this.status) {
        page = newPage
        val id = ++requestId
        lifecycleScope.launchRequest {
            api { MaintainAPI.service.maintainList(page, status) }
            // The progress overlay appears only for the first page. During load-more the list
            // stays visible.
            onStart { if (page <= 1) binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // A response from a request that has been replaced is dropped before it can
                // overwrite newer data.
                if (id != requestId) return@onSuccess
                // A null or empty list is thrown as an EMPTY HttpException. onFailed maps that
                // type to the empty view on page 1 and to loadMoreEnd on later pages.
                if (it?.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    // A first page replaces all rows and scrolls back to the top, so the list from
                    // a previous tab is discarded.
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
                // The stack trace is printed for every failure, including stale ones. Only the
                // newest request goes on to update the UI.
                if (id != requestId) return@onFailed
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // This rolls the page back so the next load-more retries the same page.
                        // For example, if page 3 fails, page returns to 2 and the next ++page asks
                        // for 3 again.
                        page -= 1
                    }
                }
            }
            // Only the newest request ends the pull-to-refresh indicator.
            onEnd { if (id == requestId) binding.refreshLayout.finishRefresh(it) }
        }
    }

    class Adapter : BindingAdapter<MaintainListEntity.MaintainItemEntity, ItemMaintainBinding>(),
        LoadMoreModule {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainBinding,
            item: MaintainListEntity.MaintainItemEntity
        ) {
            binding.tvName.text = item.username
            binding.tvState.text = item.status_text
            // The status string picks one colour, which tints both the portrait and the state
            // text. Unknown statuses get the outline colour.
            val i = when (item.status) {
                "2" -> context.attrColor(R.attr.colorError)
                "3" -> context.attrColor(R.attr.colorTertiary)
                "4" -> context.attrColor(R.attr.colorPrimary)
                else -> context.attrColor(R.attr.colorOutline)
            }
            binding.ivPortrait.setColorFilter(i)
            binding.tvState.setTextColor(i)
            binding.tvSnCode.text = item.sn_code
            binding.tvAddress.text = item.address
            binding.tvPhone.text = item.cus_phone
            binding.tvMaintainUsername.text = item.full_name
            binding.tvMaintainPhone.text = item.ma_phone
            binding.tvFault.text = item.warning_msg
        }
    }
}
