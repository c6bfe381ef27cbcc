/*
 * Shows a searchable, paged list of maintenance orders from ManageAPI.manageList, with
 * pull-to-refresh, load-more and a status layout for progress, empty, network and error states.
 * Lazy first load, retry, refresh, search and load-more all go through getList, which records the
 * requested page and keeps the launched Job; refresh and search cancel the previous Job first.
 * Page 1 results replace the list and status, and later pages append data or end or fail the
 * load-more footer. Tapping a row opens OrderInfoActivity with that row's order_id.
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
import com.zenrevia.common.status.SearchingStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesColor
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.ferfalk.simplesearchview.SimpleSearchView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ManageAPI
import com.valdazo.longhuangf.databinding.FragmentMainMaintainOrderBinding
import com.valdazo.longhuangf.databinding.ItemMaintainOrderBinding
import com.valdazo.longhuangf.model.ManageListItem
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import java.text.DecimalFormat
import kotlinx.coroutines.Job

class MainMaintainOrderFragment : BindingFragment<FragmentMainMaintainOrderBinding>(),
    SimpleSearchView.OnQueryTextListener, SimpleSearchView.SearchViewListener {

    /**
     * Current query text, sent with each request. Null or empty means an unfiltered list and also
     * picks the progress and empty-state wording.
     */
    private var search: CharSequence? = null

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainMaintainOrderBinding {
        return FragmentMainMaintainOrderBinding.inflate(layoutInflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Links the search view to the toolbar's R.id.search menu item.
        binding.searchView.setMenuItem(binding.toolbar.menu.findItem(R.id.search))
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setOnSearchViewListener(this)
        binding.statusLayout.setOnRetryListener {
            onRefresh()
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.recyclerView.adapter = adapter
        // The page is incremented before the request. If that page fails, onFailed steps it back,
        // so the next load-more asks for the same page again.
        adapter.loadMoreModule.setOnLoadMoreListener {
            getList(++page)
        }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // The position indexes adapter.data at click time, so rows appended by load-more resolve
        // correctly.
        adapter.doOnItemClick { _, _, position ->
            startActivity(OrderInfoActivity::class) {
                putExtra("order_id", adapter.data[position].order_id)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        // The first load is a full page-1 request.
        getList()
    }

    override fun onRefresh(any: Any?) {
        // Stops any in-flight request before page 1 is reloaded, so an older page's results don't
        // land after the fresh list.
        job?.cancel()
        getList()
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
        // Skips text that equals the stored query. For example, once "abc" has been submitted, a
        // change event carrying "abc" starts no second request.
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

    override fun onSearchViewShownAnimation() {
    }

    override fun onSearchViewClosed() {
        binding.searchView.setQuery(null, false)
    }

    override fun onSearchViewClosedAnimation() {
    }

    override fun onBackPressed(): Boolean {
        // Returns the search view's answer, which tells the host whether the back press was used
        // by the search view.
        return binding.searchView.onBackPressed()
    }

    private var job: Job? = null
    /**
     * Last requested page, starting at 1.
     */
    private var page = 1
    val adapter = Adapter()

    /**
     * A call with no argument is a full reload. The callbacks read the page field, not newPage, so
     * they see its value when they run.
     */
    private fun getList(newPage: Int = 1) {
        page = newPage
        job = lifecycleScope.launchRequest {
            api { ManageAPI.service.manageList(page, search?.toString()) }
            onStart {
                // Only the first page covers the list with a full status. It shows progress for a
                // plain load and a searching state when a query is set.
                if (page <= 1) {
                    if (search.isNullOrEmpty()) {
                        binding.statusLayout.show(ProgressStatus::class)
                    } else {
                        binding.statusLayout.show(SearchingStatus::class)
                    }
                }
            }
            onSuccess {
                // A null or empty list is thrown as an EMPTY HttpException. onFailed then handles
                // it as the no-data case on both first and later pages.
                if (!it?.list.isNullOrEmpty()) {
                    if (page <= 1) {
                        adapter.setNewInstance(it?.list?.toMutableList())
                        // After the data is replaced, the list jumps back to the top so a new
                        // search doesn't open at the old scroll offset.
                        binding.recyclerView.scrollToPosition(0)
                        binding.statusLayout.showSuccess()
                    } else {
                        adapter.addData(it?.list!!)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    throw HttpException(HttpException.Type.EMPTY)
                }
            }
            onFailed {
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        // The empty message differs between the unfiltered list and an active
                        // search.
                        HttpException.Type.EMPTY -> if (search.isNullOrEmpty()) binding.statusLayout.show(
                            EmptyStatus::class,
                            "暂无订单"
                        ) else binding.statusLayout.show(EmptyStatus::class, "暂无符合条件的订单")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // On later pages, EMPTY means no more data, so the footer ends. Any other
                    // failure marks the footer failed and steps back the page: a failed page 3
                    // leaves page at 2.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page -= 1
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator, passing on onEnd's argument.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Binds ManageListItem rows. Implementing LoadMoreModule is what gives it the loadMoreModule
     * the fragment uses.
     */
    class Adapter : BindingAdapter<ManageListItem, ItemMaintainOrderBinding>(), LoadMoreModule {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainOrderBinding,
            item: ManageListItem
        ) {
            // Type codes "1", "2" and "4" each pick a badge color pair and a fallback label used
            // when order_type_text is null. Any other code, including null, hides the badge.
            when (item.order_type) {
                "1" -> {
                    binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.tertiary))
                    binding.tvType.setTextColor(context.resourcesColor(R.color.onTertiary))
                    binding.tvType.text = item.order_type_text ?: "户用"
                    binding.cardType.visible()
                }
                "2" -> {
                    binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.fourth))
                    binding.tvType.setTextColor(context.resourcesColor(R.color.onFourth))
                    binding.tvType.text = item.order_type_text ?: "工商业"
                    binding.cardType.visible()
                }
                "4" -> {
                    binding.cardType.setCardBackgroundColor(context.resourcesColor(R.color.fourthContainer))
                    binding.tvType.setTextColor(context.resourcesColor(R.color.onFourthContainer))
                    binding.tvType.text = item.order_type_text ?: "整村汇流"
                    binding.cardType.visible()
                }
                else -> {
                    binding.cardType.gone()
                }
            }
            binding.tvName.text = item.user_name ?: "未知用户"
            binding.tvState.text = item.freeze_type_text
            binding.tvNo.text = item.order_no ?: "无编号"
            // The value is treated as watts and scaled by range. "850.7" gives 850Wp, "2500" gives
            // 2.500kWp, "1500000" gives 1.500MWp, and non-numeric or null text gives the unknown
            // label. Negative values fall into the Wp branch.
            val num = item.all_power?.toDoubleOrNull()
            when {
                num == null -> {
                    binding.tvCapacity.text = "未知容量"
                }
                num >= 1000.0 && num < 1000000.0 -> {
                    binding.tvCapacity.text = "${DecimalFormat("#.000").format(num / 1000)}kWp"
                }
                num >= 1000000.0 -> {
                    binding.tvCapacity.text = "${DecimalFormat("#.000").format(num / 1000000)}MWp"
                }
                else -> {
                    binding.tvCapacity.text = "${num.toInt()}Wp"
                }
            }
            binding.tvAddress.text = item.address ?: "未知地址"
            // Null counts print as "null" through the string template.
            binding.tvCreateTime.text = "派单次数：${item.complete}  报警次数：${item.error_num}"
        }
    }
}
