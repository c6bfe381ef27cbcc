/*
 * Loads partners a page at a time into Adapter, with every load going through getList. Refresh,
 * retry and the "createPartners" tag ask for page 1, and load-more asks for the next page. page
 * and requestId are shared by all requests in flight; each call takes a new requestId, and
 * callbacks of a superseded call return without touching the list. Page 1 drives the status
 * layout, while later pages only drive the load-more footer.
 */
package com.valdazo.longhuangf.modules.partners

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.channel.receiveTag
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.PartnersAPI
import com.valdazo.longhuangf.databinding.ActivityPartnersListBinding
import com.valdazo.longhuangf.databinding.ItemPartnersBinding
import com.valdazo.longhuangf.model.PartnersListEntity

/**
 * 合作方列表: a paged list of PartnersAPI.index; a row opens the partner read-only in
 * AddPartnersActivity, the add menu opens it to create one, and a created partner reloads the list.
 */
class PartnersListActivity : BindingActivity<ActivityPartnersListBinding>() {

    override fun initBinding() = ActivityPartnersListBinding.inflate(layoutInflater)

    /**
     * The page last asked for; a failed later page steps it back so the next load-more asks again.
     */
    private var page = 1
    /**
     * Counter of getList calls; only the callbacks of the latest call act.
     */
    private var requestId = 0
    private val adapter = Adapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        setTitle("合作方列表")
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showSideDividers().showLastDivider()
        }
        // ++page moves page forward before the call; getList then stores the same value.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(AddPartnersActivity::class) { putExtra("data", adapter.data[position]) }
        }
        // Fired by showPartnersSuccess after a partner is created, so the new entry shows from
        // page 1.
        receiveTag("createPartners") { onRefresh() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) startActivity(AddPartnersActivity::class)
        return super.onOptionsItemSelected(item)
    }

    private fun getList(newPage: Int = 1) {
        page = newPage
        // For example, a pull-to-refresh made while page 3 is still loading takes a higher id, so
        // page 3's late answer is dropped instead of being appended to the fresh list.
        val id = ++requestId
        lifecycleScope.launchRequest {
            api { PartnersAPI.service.index(page) }
            onStart {
                // Later pages keep the list on screen and show only the footer's loading.
                if (page <= 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                if (id != requestId) return@onSuccess
                val list = it?.list
                // An empty page is raised as an EMPTY HttpException; onFailed treats EMPTY as the
                // empty state on page 1 and as the end of the list on later pages.
                if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                if (page <= 1) {
                    // Page 1 replaces the data with a mutable copy and scrolls to the top, since
                    // the previous list may have been scrolled down.
                    adapter.setNewInstance(list.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(list)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (id != requestId) return@onFailed
                it.printStackTrace()
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无合作方")
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // loadMoreEnd(false) keeps the footer showing that there is no more.
                    if (it.type == HttpException.Type.EMPTY) adapter.loadMoreModule.loadMoreEnd(false)
                    else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Example: page 3 fails, page drops back to 2, and the next load-more's
                        // ++page asks for 3 again.
                        page--
                    }
                }
            }
            // Closes the pull-to-refresh header with the outcome, so its text shows success or
            // failure.
            onEnd { isSuccess -> binding.refreshLayout.finishRefresh(isSuccess) }
        }
    }

    private class Adapter : BindingAdapter<PartnersListEntity.PartnersItemEntity, ItemPartnersBinding>(), LoadMoreModule {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemPartnersBinding,
            item: PartnersListEntity.PartnersItemEntity
        ) {
            binding.tvName.text = item.partner_title
            // Type codes "1" to "4" have labels; any other code, or null, clears the text.
            binding.tvState.text = when (item.type) {
                "1" -> "居间人"
                "2" -> "小E"
                "3" -> "设计院"
                "4" -> "荷载"
                else -> null
            }
            // A null field leaves only the label, for example "合作方实力：".
            binding.tvRelationship.text = "和供电局关系：${item.relationship ?: ""}"
            binding.tvStrength.text = "合作方实力：${item.strength ?: ""}"
            binding.tvCreateTime.text = "创建时间：${item.create_time_text ?: ""}"
        }
    }
}
