/*
 * Shows the user's contracts as a paged list with pull-to-refresh, load-more and per-row action
 * buttons. All loading goes through getList: page 1 replaces the adapter data and the status
 * layout, and later pages append rows and only drive the load-more footer. A request counter makes
 * sure only the newest response is applied. Row buttons either open other activities with the
 * order id, open contract links in a web page or popup, or ask the server for a signing URL. After
 * the signing page has been opened, the next onResume reloads the list from page 1.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ContractAPI
import com.valdazo.longhuangf.databinding.ActivityContractBinding
import com.valdazo.longhuangf.databinding.ItemContractBinding
import com.valdazo.longhuangf.model.CustomersContractEntity
import com.valdazo.longhuangf.web.startWebActivity

/**
 * 个人中心-我的合同
 */
class ContractActivity : BindingActivity<ActivityContractBinding>(),
    OnItemChildClickListener {

    /**
     * Set only after signContract has opened the signing web page; onResume clears it so the list
     * reloads once when the user comes back.
     */
    private var isOpenNext = false

    private val adapter = Adapter()

    /**
     * The page most recently requested; getList overwrites it at the start of every call.
     */
    private var page = 1
    /**
     * Each getList call takes a new id, and callbacks carrying an older id return early.
     */
    private var requestId = 0

    override fun initBinding(): ActivityContractBinding =
        ActivityContractBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry, pull-to-refresh and the "updateContract" tag all call getList with the default
        // page 1, so each one replaces the whole list.
        binding.statusLayout.setOnRetryListener {
            getList()
        }
        binding.refreshLayout.setOnRefreshListener {
            getList()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        // The page is advanced before the request; onFailed steps it back after a non-empty
        // failure, so the next load-more asks for the same page again.
        adapter.loadMoreModule.setOnLoadMoreListener {
            getList(++page)
        }
        adapter.setOnItemChildClickListener(this)
        receiveTag("updateContract") {
            getList()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getList()
    }

    override fun onResume() {
        super.onResume()
        if (isOpenNext) {
            isOpenNext = false
            // Clearing the rows first means onStart sees an empty adapter and shows the
            // full-screen progress status.
            adapter.data.clear()
            getList()
        }
    }

    private fun getList(newPage: Int = 1) {
        page = newPage
        // Example: a load-more for page 3 takes id 4, then a refresh takes id 5 and resets page to
        // 1. When the page-3 response arrives, 4 != 5, so it is dropped.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                ContractAPI.service.getCustomersContractList(newPage)
            }
            onStart {
                // With rows already showing, progress comes from the refresh header or the
                // load-more footer instead of the status layout.
                if (adapter.data.isEmpty()) {
                    binding.statusLayout.show(ProgressStatus::class)
                }
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                // A null or empty list is thrown as type EMPTY, the type onFailed maps to the "no
                // contracts" status on page 1 and to loadMoreEnd on later pages.
                if (it?.list.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                // This reads the field, not newPage; stale responses have already returned, so
                // both hold the same value here.
                if (page <= 1) {
                    adapter.setNewInstance(it?.list?.toMutableList())
                    binding.statusLayout.showSuccess()
                } else {
                    // The list is non-null and non-empty here because of the check above.
                    adapter.addData(it?.list!!)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                // Failures on page 1 swap the whole content for a status view; failures on later
                // pages only change the footer.
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无合同")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        --page
                    }
                }
            }
            onEnd {
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the typed Adapter field rather than the parameter so the row comes back as
        // ContractItemEntity.
        val dataItem = this.adapter.data[position]
        when (view.id) {
            //收益卡
            R.id.btn_bank -> startActivity(ProfitBankActivity::class) {
                putExtra("order_id", dataItem.id)
                // Same priority as the button label in convert. If signed, the card is view-only.
                // Otherwise, if a card is already bound, it can be changed. Otherwise a new card
                // is bound. Example: sign "0" and is_bank_profit "1" give "修改收益卡" with editing
                // allowed.
                if (dataItem.sign == "1") {
                    putExtra("title", "查看收益卡")
                    putExtra("isEditable",false)
                } else if (dataItem.is_bank_profit == "1") {
                    putExtra("title", "修改收益卡")
                    putExtra("isEditable",true)
                } else {
                    putExtra("title", "绑定收益卡")
                    putExtra("isEditable",true)
                }
            }
            //上传确认函
            R.id.btn_confirm -> startActivity(ConfirmLetterActivity::class) {
                putExtra("order_id", dataItem.id)
                // The list is passed as an array extra; this is null when the entity has no links.
                putExtra("data", dataItem.confirm_contract?.toTypedArray())
            }
            //查看合同
            R.id.btn_read -> {
                val contract = dataItem.contract
                // With no links the user sees a toast, with one link the web page opens directly,
                // and with two or more a popup lists them, numbered from 1.
                if (contract.isNullOrEmpty()) {
                    "暂无已签署的合同".showToast()
                    return
                }
                if (contract.size == 1) {
                    startWebActivity("查看合同", contract[0])
                    return
                }
                popupMenu {
                    overlapAnchor = true
                    section {
                        title = "查看合同"
                        contract.forEachIndexed { index, link ->
                            item {
                                label = "合同${index.plus(1)}"
                                callback = {
                                    startWebActivity("查看合同${index.plus(1)}", link)
                                }
                            }
                        }
                    }
                }.show(this, view)
            }
            //签署合同
            R.id.btn_sign -> {
                // A signed row only shows a toast; no new signing URL is requested.
                if (dataItem.sign == "1") {
                    "你已签署合同".showToast()
                    return
                }
                signContract(dataItem.id)
            }
            //上传合同
            R.id.btn_upload -> startActivity(UploadContractActivity::class) {
                putExtra("order_id", dataItem.id)
                putExtra("data", dataItem.uplode_contract?.toTypedArray())
            }
        }
    }

    /**
     * Requests a signing URL for the order and shows a loading dialog until the request ends. An
     * empty URL is thrown as EMPTY, and any failure message is shown as a toast. On success the
     * web page opens and isOpenNext is set, so returning here reloads the list.
     */
    private fun signContract(orderId: String?) {
        lifecycleScope.launchRequest {
            api {
                ContractAPI.service.signContract(orderId)
            }
            onStart {
                showLoading("获取合同")
            }
            onSuccess {
                if (it.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                startWebActivity("签署合同", it)
                isOpenNext = true
            }
            onFailed {
                it.message.showToast()
            }
            onEnd {
                hideLoading()
            }
        }
    }

    /**
     * Binds each contract row to ItemContractBinding; LoadMoreModule supplies the loadMoreModule
     * that getList completes, ends or fails.
     */
    class Adapter :
        BindingAdapter<CustomersContractEntity.ContractItemEntity, ItemContractBinding>(),
        LoadMoreModule {

        init {
            // Taps on these views are forwarded to onItemChildClick; views not listed here do not
            // reach it.
            addChildClickViewIds(
                R.id.btn_bank,
                R.id.btn_sign,
                R.id.btn_confirm,
                R.id.btn_read,
                R.id.btn_upload,
            )
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemContractBinding,
            item: CustomersContractEntity.ContractItemEntity
        ) {
            binding.tvName.text = item.username
            binding.tvNo.text = item.order_no
            binding.tvAddress.text = item.area
            // Every flag is compared with the string "1"; any other value, including null, counts
            // as not set.
            if (item.sign == "1") {
                binding.btnSign.text = "已签署"
            } else {
                binding.btnSign.text = "未签署"
            }
            if (item.confirm_sign == "1") {
                binding.btnConfirm.text = "已上传确认函"
            } else {
                binding.btnConfirm.text = "未上传确认函"
            }
            // Rows without contract links hide the read button.
            if (item.contract.isNullOrEmpty()) {
                binding.btnRead.gone()
            } else {
                binding.btnRead.visible()
            }
            // The bank button is shown only when is_bank_profit_show is "1", and its label follows
            // the same order as the titles passed in onItemChildClick.
            if (item.is_bank_profit_show == "1") {
                binding.btnBank.text = if (item.sign == "1") {
                    "查看收益卡"
                } else if (item.is_bank_profit == "1") {
                    "修改收益卡"
                } else {
                    "绑定收益卡"
                }
                binding.btnBank.visible()
            } else {
                binding.btnBank.gone()
            }
            // Only changes the label; the upload button stays visible and clickable whatever its
            // state.
            if (item.uplode_sign == "1"){
                binding.btnUpload.text = "已上传合同"
            } else {
                binding.btnUpload.text = "未上传合同"

            }
        }

    }

}
