/*
 * Shows a paged, searchable list of formal customers, each with its own nested list of orders,
 * loaded through CustomerAPI.service.index with type 2. The first lazy load, pull-to-refresh,
 * retry, each search edit and the "createOrder" and "addOrder" tags all reload page 1 through
 * getList, while scrolling to the end asks for page + 1. getList tags each request with a new
 * requestId, so only the latest request's success and failure callbacks touch the adapter and the
 * status layout. Tapping a row opens the customer's details, its add-order button starts a new
 * order, and each nested order row opens one of two order screens depending on its status name.
 */
package com.valdazo.longhuangf.modules.customer.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemChildClick
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesColor
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CustomerAPI
import com.valdazo.longhuangf.databinding.FragmentCustomerFormalListBinding
import com.valdazo.longhuangf.databinding.ItemCustomFormalBinding
import com.valdazo.longhuangf.databinding.ItemCustomFormalOrderBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.widget.status.AddCustomStatus

@Title("正式客户")
class FormalCustomerFragment : BindingFragment<FragmentCustomerFormalListBinding>() {

    /**
     * Last page requested. Load-more asks for page + 1, and a failed load-more steps it back by
     * one so the next scroll retries the same page.
     */
    private var page = 1
    /**
     * Incremented by each getList call. A success or failure callback whose captured id no longer
     * matches belongs to an older request and returns early.
     */
    private var requestId = 0
    private val adapter = Adapter()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCustomerFormalListBinding {
        return FragmentCustomerFormalListBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry from an empty, error or network status reloads from page 1.
        binding.statusLayout.setOnRetryListener {
            getList()
        }
        binding.refreshLayout.setOnRefreshListener {
            getList()
        }
        binding.recyclerFormalView.adapter = adapter
        binding.recyclerFormalView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // Each edit to the search text starts a fresh page-1 request at once. The requestId check
        // stops slower responses to earlier text from overwriting the newest results.
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                getList()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // With page 2 already loaded, this requests page 3.
        adapter.loadMoreModule.setOnLoadMoreListener {
            getList(page + 1)
        }
        // Either tag reloads page 1, so order lists under each customer are rebuilt after an order
        // is created or added.
        receiveTag(arrayOf("createOrder")) {
            getList()
        }
        receiveTag(arrayOf("addOrder")) {
            getList()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The position indexes adapter.data directly, and both the id and the whole entity are
        // passed on.
        adapter.doOnItemClick { _, _, position ->
            startActivity(TempCustomerInfoActivity::class) {
                putExtra("id", adapter.data[position].id)
                putExtra("data", adapter.data[position])
            }
        }
        // btn_add_order is the only registered child view, so any child click means adding an
        // order for that row's customer. is_temp_customer false marks it as a formal customer.
        adapter.doOnItemChildClick { _, _, position ->
            startActivity(AddOrderActivity::class) {
                putExtra("is_temp_customer", false)
                putExtra("data", adapter.data[position])
            }
        }
    }

    /**
     * The first load waits until initContentByLazy runs rather than happening in initConfig.
     */
    override fun initContentByLazy() = getList()

    private fun getList(newPage: Int = 1) {
        // Page is set before the request starts; callbacks use the captured page and ignore
        // results once a newer request has been launched.
        page = newPage
        // The id is captured here and compared in the callbacks against requestId.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                CustomerAPI.service.index(newPage, 2, binding.editSearch.text)
            }
            onStart {
                // The full-screen progress appears only when page 1 loads into an empty list. A
                // refresh over existing rows keeps them visible and relies on the refresh header
                // instead.
                if (newPage <= 1 && adapter.data.isEmpty()) {
                    binding.statusLayout.show(ProgressStatus::class)
                }
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                // A null body or an empty list is raised as an EMPTY HttpException rather than
                // rendered as an empty page.
                if (it == null || it.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // Page 1 replaces the adapter data and shows the list. Later pages append and end
                // the load-more spinner.
                if (newPage <= 1) {
                    adapter.setNewInstance(it.list.toMutableList())
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(it.list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                if (newPage <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> {
                            // An empty first page shows AddCustomStatus when the stored identity
                            // is "agent" and EmptyStatus otherwise, both with the same text.
                            if (MMKVAccount.Identity.get() == "agent") {
                                binding.statusLayout.show(AddCustomStatus::class, "暂无意向客户")
                            } else {
                                binding.statusLayout.show(EmptyStatus::class, "暂无意向客户")
                            }
                        }
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // An empty later page means no more data, so load-more ends. Any other failure
                    // marks load-more failed and rolls page back: if page 3 fails, page becomes 2
                    // and the next scroll asks for 3 again.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            // Closes the pull-to-refresh header with the request's outcome.
            onEnd { isSuccess ->
                binding.refreshLayout.finishRefresh(isSuccess)
            }
        }
    }

    /**
     * Binds customer rows with load-more support. Each row hosts a RecyclerView of that customer's
     * orders.
     */
    private class Adapter : BindingAdapter<CustomerInfoEntity, ItemCustomFormalBinding>(),
        LoadMoreModule {

        init {
            addChildClickViewIds(R.id.btn_add_order)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemCustomFormalBinding,
            item: CustomerInfoEntity
        ) {
            binding.run {
                // "1" gets tertiary colours, while "2" and "10" get fourth colours. The label is
                // cus_type_text when present, else the fixed default; any other type hides the
                // badge.
                when (item.cus_type) {
                    "1" -> {
                        cardType.setCardBackgroundColor(context.resourcesColor(R.color.tertiary))
                        tvType.setTextColor(context.resourcesColor(R.color.onTertiary))
                        tvType.text = item.cus_type_text ?: "户用"
                        cardType.visible()
                    }

                    "2", "10" -> {
                        cardType.setCardBackgroundColor(context.resourcesColor(R.color.fourth))
                        tvType.setTextColor(context.resourcesColor(R.color.onFourth))
                        tvType.text = item.cus_type_text ?: "工商业"
                        cardType.visible()
                    }

                    else -> {
                        cardType.gone()
                    }
                }
                tvName.text = item.username
                // The area text and the address are joined with no separator between them.
                tvAddress.text = item.area_text + item.address
                tvPhone.text = item.phone
                tvCreateTime.text = item.create_time_text
                // The nested adapter and divider are set up only the first time a row view is
                // bound. When the view is recycled, binding reuses that adapter and only swaps its
                // data.
                if (recyclerOrderView.adapter == null) {
                    recyclerOrderView.adapter = FormalCustomerFragment.Adapter.ChildAdapter()
                    recyclerOrderView.divider {
                        val margin = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
                        // Alpha 33 out of 255 makes the divider a faint version of the outline
                        // colour.
                        color(
                            ColorUtils.setAlphaComponent(
                                context.attrColor(R.attr.colorOutline), 33
                            )
                        )
                        insetStart(margin)
                        insetEnd(margin)
                        // Only the divider above the first order row is shown
                        visibilityProvider { _, divider -> divider.isFirstDivider }
                    }
                }
                // The cast holds because the branch above only ever installs a ChildAdapter.
                val childAdapter = recyclerOrderView.adapter as ChildAdapter
                childAdapter.setNewInstance(item.order_list?.toMutableList())
            }
        }

        /**
         * Lists a single customer's orders, showing the order number and status name.
         */
        private class ChildAdapter :
            BindingAdapter<CustomerInfoEntity.OrderItem, ItemCustomFormalOrderBinding>() {

            override fun convert(
                holder: BaseViewHolder,
                binding: ItemCustomFormalOrderBinding,
                item: CustomerInfoEntity.OrderItem
            ) {
                binding.tvNo.text = item.order_no
                binding.tvStatus.text = item.name
                // Routing depends on the status name: the one literal checked opens
                // OrderInfoActivity, and every other status opens OrderInfoEditActivity. Both
                // receive the order id as "order_id".
                binding.root.doOnClick {
                    if (item.name == "建转运") {
                        context.startActivity(OrderInfoActivity::class) {
                            putExtra("order_id", item.id)
                        }
                    } else {
                        context.startActivity(OrderInfoEditActivity::class) {
                            putExtra("order_id", item.id)
                        }
                    }
                }
            }

        }
    }

}
