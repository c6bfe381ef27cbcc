/*
 * Shows a paged list of accept orders with pull-to-refresh and a status layout, and lets the user
 * audit an order through a dialog. getList loads page 1 on first lazy display, on refresh, on
 * retry or when an accept_refresh tag arrives. Load-more fetches the later pages. A request
 * counter throws away responses from loads that a newer one has replaced. Submitting the dialog
 * calls doAuth, which posts the decision, reloads the list, sends the refresh tag and closes the
 * dialog.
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
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemChildClick
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.http.exception.HttpException
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.AcceptAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationAcceptBinding
import com.valdazo.longhuangf.model.AcceptOrderItem
import com.valdazo.longhuangf.modules.order.dialog.AuditingDialog

class HomeAcceptListFragment : BindingFragment<FragmentHomeListBinding>() {

    private val adapter = Adapter()

    /**
     * Holds the page being loaded. getList sets it, and a failed later page rolls it back so the
     * next load-more asks for the same page again.
     */
    private var page = 1
    /**
     * Goes up once per getList call. Each callback compares its captured id with it, so only the
     * newest request touches the UI; if a refresh starts while page 3 loads, the page 3 result is
     * dropped.
     */
    private var requestId = 0

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeListBinding {
        return FragmentHomeListBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace()
                .size(resourcesDimensionPixelSize(R.dimen.contentMedium))
                .showFirstDivider()
                .showLastDivider()
                .showSideDividers()
        }
        // The pre-increment runs before the call, so with page 2 shown the listener asks for page
        // 3.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        // The listener reads accept_id and id from adapter.data at the clicked position when the
        // dialog is submitted, not when it opens.
        adapter.doOnItemChildClick{_,_,position->
            val dialog = AuditingDialog(true)
            dialog.setOnAuditingListener { isAgree, opinion,media ->
                doAuth(dialog,adapter.data[position].accept_id,adapter.data[position].id,isAgree, opinion,media)
            }
            dialog.show(childFragmentManager, "auditing_dialog")
        }

        // Reloads from page 1 whenever an accept_refresh tag is received.
        this.receiveTag("accept_refresh"){
            onRefresh()
        }
    }

    override fun initContentByLazy() {
        getList()
    }

    /**
     * Ignores its argument and always restarts at page 1 through getList's default.
     */
    override fun onRefresh(any: Any?) {
        getList()
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    // Page 1 (or lower) replaces the list, later pages append to it
    private fun getList(newPage: Int = 1) {
        page = newPage
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                AcceptAPI.service.getOrderList(page,1)
            }
            onStart {
                // The progress status is shown only for a first-page load; load-more keeps the
                // list visible.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                // A null or empty result is raised as an EMPTY exception so onFailed handles it:
                // on page 1 it shows the empty status, on a later page it ends load-more.
                if (it == null || it.list.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                if (page <= 1) {
                    adapter.setNewInstance(it.list)
                    // After the list is replaced, scrolling back to the top keeps an old scroll
                    // offset from pointing into the new data.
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
                        HttpException.Type.EMPTY ->
                            binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                        HttpException.Type.NETWORK ->
                            binding.statusLayout.show(NetworkStatus::class)
                        else ->
                            binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // EMPTY on a later page means no more data. Any other error marks load-more as
                    // failed and steps page back, so going from page 4 to 3 lets a retry ask for 4
                    // again.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            onEnd {
                // Runs for every outcome, so the pull-to-refresh indicator always stops.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }
    internal fun doAuth(dialog: AuditingDialog?,acceptId:String?,orderId:String?,isAgree: String, opinion: String, media: List<String>){
        lifecycleScope.launchRequest {
            api {
                 // The body carries both ids, the agree value, the opinion text and the media
                 // paths as a JSON string array under image.
                 AcceptAPI.service.examine(JsonObject().also {
                     it.addProperty("accept_id", acceptId)
                     it.addProperty("order_id", orderId)
                     it.addProperty("status", isAgree)
                     it.addProperty("opinion", opinion)
                     it.add("image", JsonArray().also { jsonArray ->
                         media.forEach { path -> jsonArray.add(path) }
                     })
                 }.toRequestBody()

                )
            }
            onStart {
                "提交中".showToast()
            }
            // Uses the server message if there is one. It then reloads this list, tells listeners
            // to refresh, and closes the dialog only on success so a failed submit can be retried.
            onSuccessMessage {
                (it ?: "提交成功").showToast()
                onRefresh()
                sendTag("accept_refresh")
                dialog?.dismiss()
            }
            onFailed {
                it.printStackTrace()
                it.message.showToast()
            }
        }
    }


    class Adapter : BindingAdapter<AcceptOrderItem, ItemMainHomeOperationAcceptBinding>(),
        LoadMoreModule {

        init {
            // Registering btn_accept is what sends its clicks to the fragment's doOnItemChildClick
            // handler.
            addChildClickViewIds(R.id.btn_accept)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeOperationAcceptBinding,
            item: AcceptOrderItem,
        ) {


            binding.tvStatus.text = item.status_text
            binding.tvNo.text = "电站编号：${item.order_no}"
            binding.tvName.text = "姓名：${item.username}"

            binding.tvCompany.text = "所属公司：${item.company_name}"
            binding.tvOperation.text = "运维商名称：${item.operation_name}"
            binding.tvAgent.text = "代理商名称：${item.agent_name}"
            // Area name and address are joined with no separator.
            binding.tvAddress.text = "电站地址：${item.area_name}${item.address}"
        }
    }

}
