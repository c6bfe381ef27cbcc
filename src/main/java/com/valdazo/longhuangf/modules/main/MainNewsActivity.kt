/*
 * Shows a paged list of school news from SchoolAPI, with pull-to-refresh, retry and load-more all
 * going through getData. The page field is shared state: refresh and retry reset it to 1,
 * load-more increments it, and getData writes its argument back into it, so the request callbacks
 * read the page that was asked for. The first page replaces the list and drives the status layout,
 * while later pages append and drive the load-more footer. Tapping an item opens
 * SchoolDetailActivity with that item's id, title and type.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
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
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.exception.HttpException.Type
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.card.MaterialCardView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SchoolAPI
import com.valdazo.longhuangf.databinding.ActivityMainNewsBinding
import com.valdazo.longhuangf.databinding.ItemMainSchoolNewsBinding
import com.valdazo.longhuangf.model.SchoolInfoEntity

class MainNewsActivity : BindingActivity<ActivityMainNewsBinding>() {

    private var page = 1

    private val adapter = Adapter()

    override fun initBinding() = ActivityMainNewsBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Falls back to a fixed title when the intent carries no "title" extra.
        title = intent.getStringExtra("title") ?: "资讯"
        binding.statusLayout.setOnRetryListener {
            page = 1
            getData()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getData()
        }

        binding.recyclerView.adapter = adapter
        // Increments page and passes the new value, which getData stores again. For example, the
        // list is on page 2, so page becomes 3 and page 3 is requested.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            getData(page)
        }
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentSmall))
            // Spacing shows only before the first and after the last item. Gaps between cards come
            // from the margins set in convert.
            visibilityProvider { _, params -> params.isFirstDivider || params.isLastDivider }
        }
        adapter.doOnItemClick { _, _, position ->
            startActivity(SchoolDetailActivity::class) {
                putExtra("id", adapter.data[position].id)
                putExtra("title", adapter.data[position].title)
                putExtra("type", adapter.data[position].type)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
    }

    private fun getData(page: Int = 1) {
        this.page = page
        lifecycleScope.launchRequest {
            api {
                // Passes the fixed "2" and the intent's "id" extra unchanged, along with the
                // current page.
                SchoolAPI.service.schoolListAdmin(this@MainNewsActivity.page, "2", intent.getStringExtra("id"))
            }
            onStart {
                // The progress overlay is shown only for the first page, so loading more does not
                // hide rows already on screen.
                if (this@MainNewsActivity.page <= 1)
                    binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null or empty result is raised as an EMPTY HttpException, the type onFailed
                // maps to the empty status or to loadMoreEnd.
                if (it.isNullOrEmpty()) throw HttpException(Type.EMPTY)
                if (this@MainNewsActivity.page <= 1) {
                    // Replaces the list rather than appending, then scrolls to the top so a
                    // refresh starts at its first item.
                    adapter.setNewInstance(it.toMutableList())
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(it)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                if (this@MainNewsActivity.page <= 1) {
                    when (it.type) {
                        Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无资讯")
                        Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // On later pages, an empty result means no more data, so the footer ends
                    // instead of showing an error.
                    if (it.type == Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        // Rolls the page back so the next load-more retries the same page. For
                        // example, a failure on page 3 resets page to 2, and the next load-more
                        // asks for 3 again.
                        this@MainNewsActivity.page--
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator, passing on the value onEnd supplies.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Binds each SchoolInfoEntity into a card row. Implementing LoadMoreModule is what gives the
     * adapter the loadMoreModule used by the activity.
     */
    private class Adapter : BindingAdapter<SchoolInfoEntity, ItemMainSchoolNewsBinding>(), LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainSchoolNewsBinding,
            item: SchoolInfoEntity
        ) {
            val padding = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
            binding.layout.setPadding(padding, padding, padding, padding)
            holder.getView<ImageView>(R.id.iv_image).apply {
                load(item.background)
            }
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.update_time ?: item.create_time)
                .setText(R.id.tv_read, item.sub)
            holder.itemView.let {
                (it as MaterialCardView).apply {
                    val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.topMargin = this@Adapter.context.resourcesDimensionPixelSize(R.dimen.contentSmall)
                    params.bottomMargin = this@Adapter.context.resourcesDimensionPixelSize(R.dimen.contentSmall)
                    // Converts 8 dp to pixels and applies that radius to all four corners.
                    val radius = 8f.dp2px().toFloat()
                    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                        .setTopLeftCornerSize(radius)
                        .setTopRightCornerSize(radius)
                        .setBottomLeftCornerSize(radius)
                        .setBottomRightCornerSize(radius).build()
                    // Assigns the changed params back so the new margins take effect.
                    holder.itemView.layoutParams = params
                }
            }
        }
    }
}
