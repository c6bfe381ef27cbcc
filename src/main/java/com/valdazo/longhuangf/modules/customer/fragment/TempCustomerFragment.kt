/*
 * Shows a paged, searchable list of prospective customers loaded from CustomerAPI. Each row shows
 * a type badge, contact details and a nested list of orders. getList is the single loading path:
 * retry, pull-to-refresh, load-more, search edits and two broadcast tags all call it. It keeps
 * page and requestId so that only the newest response touches the list or the status layout. Rows
 * open customer detail, the add-order button opens order creation, a long press offers copy
 * actions, and nested orders open one of two order screens.
 */
package com.valdazo.longhuangf.modules.customer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.widget.addTextChangedListener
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
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesColor
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.zenrevia.utils.ClipboardUtils
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CustomerAPI
import com.valdazo.longhuangf.databinding.FragmentCustomerTempListBinding
import com.valdazo.longhuangf.databinding.ItemCustomFormalBinding
import com.valdazo.longhuangf.databinding.ItemCustomFormalOrderBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.widget.status.AddCustomStatus

@Title("意向客户")
class TempCustomerFragment : BindingFragment<FragmentCustomerTempListBinding>() {


    /**
     * The page of the most recent request. getList overwrites it, and a failed load-more steps it
     * back by one.
     */
    private var page = 1
    /**
     * Incremented on every getList call. Each request keeps its own copy, and callbacks whose copy
     * no longer matches return early. For example, if typing fires requests 1 and 2 and request 1
     * answers last, its result is dropped.
     */
    private var requestId = 0

    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCustomerTempListBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener {
            getList()
        }
        binding.refreshLayout.setOnRefreshListener { getList() }
        binding.recyclerView.adapter = adapter
        // The pre-increment advances the field before the call. From page 2 this requests page 3,
        // which getList then stores again.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // Every text edit reloads from page 1, so each keystroke starts a request. Only the last
        // one's result is applied, through the requestId check.
        binding.editSearch.addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { _, _, _, _ -> },
            afterTextChanged = { getList() })

        // Either broadcast tag reloads the list from page 1.
        receiveTag("AddCustomer") { getList() }
        receiveTag("createOrder") { getList() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        adapter.doOnItemClick { _, _, position ->
            startActivity(TempCustomerInfoActivity::class) {
                // The position indexes adapter.data as it is at click time.
                putExtra("id", adapter.data[position].id)
                putExtra("data", adapter.data[position])
            }
        }
        // Only btn_add_order is registered as a child click view in Adapter's init, so this
        // handler fires for that button alone.
        adapter.doOnItemChildClick { _, _, position ->
            startActivity(AddOrderActivity::class) {
                putExtra("is_temp_customer", true)
                putExtra("data", adapter.data[position])
            }
        }
        adapter.setOnItemLongClickListener { _, view, position ->
            popupMenu {
                section {
                    item {
                        label = "复制客户名称"
                        callback = {
                            ClipboardUtils.copyText(adapter.data[position].username)
                            "客户名称已复制到剪切板".showToast()
                        }
                    }
                    // The copied address joins area_text and address with no separator, the same
                    // text the row displays.
                    item {
                        label = "复制地址"
                        callback = {
                            ClipboardUtils.copyText(adapter.data[position].area_text + adapter.data[position].address)
                            "客户地址已复制到剪切板".showToast()
                        }
                    }
                    item {
                        label = "复制手机号"
                        callback = {
                            ClipboardUtils.copyText(adapter.data[position].phone)
                            "客户手机号已复制到剪切板".showToast()
                        }
                    }
                }
            }.show(requireContext(), view.findViewById(R.id.tv_name))
            // Returning true marks the long press as handled. The popup is anchored to the row's
            // tv_name view.
            true
        }
    }

    /**
     * The first load waits for lazy content initialisation rather than running in initConfig.
     */
    override fun initContentByLazy() {
        getList()
    }

    /**
     * newPage defaults to 1, so every caller except load-more restarts from the first page.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        val id = ++requestId
        lifecycleScope.launchRequest {
            api {
                CustomerAPI.service.index(page, 1, binding.editSearch.text)
            }
            onStart {
                // The progress screen appears only for a first-page load into an empty list.
                // Refreshing a filled list keeps its rows visible.
                if (page <= 1 && adapter.data.isEmpty()) {
                    binding.statusLayout.show(ProgressStatus::class)
                }
            }
            onSuccess { data ->
                if (id != requestId) return@onSuccess
                // A null or empty list is raised as an EMPTY HttpException instead of being shown.
                // onFailed's EMPTY branches are written for that type.
                if (data?.list.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                if (page <= 1) {
                    // A first-page result replaces all rows; later pages append below.
                    adapter.setNewInstance(data?.list?.toMutableList())
                    binding.statusLayout.showSuccess()
                } else {
                    // The !! is reached only after the empty check above has passed.
                    adapter.addData(data?.list!!)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed { e ->
                if (id != requestId) return@onFailed
                // First-page failures become full-screen states. An empty result shows
                // AddCustomStatus when the stored identity is "agent", and EmptyStatus otherwise.
                if (page <= 1) {
                    when (e.type) {
                        HttpException.Type.EMPTY -> {
                            if (MMKVAccount.Identity.get() == "agent") {
                                binding.statusLayout.show(AddCustomStatus::class, "暂无意向客户")
                            } else {
                                binding.statusLayout.show(EmptyStatus::class, "暂无意向客户")
                            }
                        }
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                    }
                } else {
                    // On later pages, EMPTY ends load-more. Other errors mark the load as failed
                    // and step page back so the next attempt asks again. For example, a failed
                    // page 3 leaves page at 2, and ++page requests 3 once more.
                    if (e.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            // isSucc is passed on so the refresh header finishes as either success or failure.
            onEnd { isSucc ->
                binding.refreshLayout.finishRefresh(isSucc)
            }
        }
    }

    /**
     * Row adapter with load-more support. Its init registers the add-order button for child
     * clicks.
     */
    class Adapter() : BindingAdapter<CustomerInfoEntity, ItemCustomFormalBinding>(), LoadMoreModule {

        init {
            addChildClickViewIds(R.id.btn_add_order)
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemCustomFormalBinding,
            item: CustomerInfoEntity
        ) {
            binding.btnAddOrder.text = "创建电站"
            // cus_type "1" and cus_type "2" or "10" get different badge colours, with a fallback
            // label when cus_type_text is null. Any other value hides the badge.
            when (item.cus_type) {
                "1" -> {
                    binding.tvType.text = item.cus_type_text ?: "户用"
                    binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.tertiary))
                    binding.tvType.setTextColor(context.resourcesColor(R.color.onTertiary))
                    binding.cardType.visible()
                }
                "2", "10" -> {
                    binding.tvType.text = item.cus_type_text ?: "工商业"
                    binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.fourth))
                    binding.tvType.setTextColor(context.resourcesColor(R.color.onFourth))
                    binding.cardType.visible()
                }
                else -> binding.cardType.gone()
            }
            binding.tvName.text = item.username
            binding.tvAddress.text = item.area_text + item.address
            binding.tvPhone.text = item.phone
            binding.tvCreateTime.text = item.create_time_text
            // The nested adapter and its divider are attached only once per row view. Rebinding a
            // recycled row then just swaps the order list through setNewInstance, instead of
            // stacking another divider decoration each time.
            if (binding.recyclerOrderView.adapter == null) {
                binding.recyclerOrderView.adapter = ChildAdapter()
                binding.recyclerOrderView.divider {
                    val margin = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
                    // An alpha of 33 out of 255 makes the outline colour faint.
                    color(ColorUtils.setAlphaComponent(context.attrColor(R.attr.colorOutline), 33))
                    insetStart(margin)
                    insetEnd(margin)
                    // Of all the dividers, only the first one is drawn.
                    visibilityProvider { _, divider -> divider.isFirstDivider }
                }
            }
            (binding.recyclerOrderView.adapter as ChildAdapter).setNewInstance(item.order_list?.toMutableList())
        }

        /**
         * Binds a customer's orders, showing the number and status name.
         */
        class ChildAdapter() : BindingAdapter<CustomerInfoEntity.OrderItem, ItemCustomFormalOrderBinding>() {
            override fun convert(
                holder: BaseViewHolder,
                binding: ItemCustomFormalOrderBinding,
                item: CustomerInfoEntity.OrderItem
            ) {
                binding.tvNo.text = item.order_no
                binding.tvStatus.text = item.name
                // The listener is set on every bind, so it captures the item currently bound to
                // this recycled view.
                binding.root.doOnClick {
                    // An order whose name equals this exact string opens OrderInfoActivity. Every
                    // other order opens OrderInfoEditActivity, and both receive the order id.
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
