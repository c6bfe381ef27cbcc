/*
 * Shows a sectioned list of school curriculum groups from SchoolAPI: each group becomes a header
 * row followed by its entries. getData runs on the lazy content hook, on pull-to-refresh and on
 * status-layout retry. It flattens the response into SchoolItem rows carrying edge flags. The
 * Adapter reads those flags to give only a group's last row rounded bottom corners and a bottom
 * margin. Clicks on non-header rows open SchoolDetailActivity.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.card.MaterialCardView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SchoolAPI
import com.valdazo.longhuangf.databinding.FragmentMainSchoolCurriculumBinding
import com.valdazo.longhuangf.model.SchoolItem
import com.valdazo.longhuangf.modules.main.SchoolDetailActivity

class MainSchoolCurriculumFragment : BindingFragment<FragmentMainSchoolCurriculumBinding>() {

    /**
     * Created once with the fragment, so its data survives across refreshes; getData relies on
     * that to decide whether to show the progress status.
     */
    private val adapter = Adapter()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMainSchoolCurriculumBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { getData() }
        binding.refreshLayout.setOnRefreshListener { getData() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            // The visibility provider below limits this space to before the first and after the
            // last item; gaps between groups come from the rows' own bottom margins.
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentSmall))
            // Only the outer edges of the list get spacing
            visibilityProvider { _, divider ->
                divider.isFirstDivider || divider.isLastDivider
            }
        }
        // Position indexes adapter.data directly; header rows are skipped and open nothing.
        adapter.doOnItemClick { _, _, position ->
            if (!adapter.data[position].isHeader) {
                startActivity(SchoolDetailActivity::class) {
                    // Id, title and type are passed under the keys "id", "title" and "type".
                    putExtra("id", adapter.data[position].id)
                    putExtra("title", adapter.data[position].title)
                    putExtra("type", adapter.data[position].type)
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    /**
     * Loading is deferred to this lazy hook; initContent above does nothing.
     */
    override fun initContentByLazy() {
        getData()
    }

    private fun getData() {
        lifecycleScope.launchRequest {
            api { SchoolAPI.service.schoolList(1) }
            onStart {
                // Full-screen progress appears only for a first or empty load; on a refresh with
                // rows shown, the list stays visible under the refresh indicator.
                if (adapter.data.isEmpty()) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                val result = mutableListOf<SchoolItem>()
                // The three leading flags are set as follows. The first is true only for headers.
                // The second is true for the header and for the first entry. The third is true for
                // the group's last row. For a group with entries a, b and c, the header gets
                // true,true,false, and a, b and c get false,true,false, false,false,false and
                // false,false,true. A group whose info is null or empty yields only a header with
                // all three flags true. A null response leaves result empty, so an empty list is
                // shown with the success status.
                it?.forEach { item ->
                    val list = item.info
                    if (list.isNullOrEmpty()) {
                        result.add(SchoolItem(true, true, true, item.id, item.type, item.title))
                    } else {
                        result.add(SchoolItem(true, true, false, item.id, item.type, item.title))
                    }
                    list?.forEachIndexed { index, info ->
                        result.add(
                            SchoolItem(
                                false, index == 0, index == list.lastIndex,
                                info.id,
                                info.type,
                                info.title,
                                info.background,
                                info.classify_id,
                                info.classify_id_text,
                                info.content,
                                info.create_time,
                                info.is_video,
                                info.keywords,
                                info.last_admin_id,
                                info.role_id,
                                info.sort,
                                info.status,
                                info.sub,
                                info.type_text,
                                info.update_time,
                                info.url
                            )
                        )
                    }
                }
                // Replaces the whole list, so removed groups disappear instead of accumulating.
                adapter.setNewInstance(result)
                binding.statusLayout.showSuccess()
            }
            // Existing rows are not cleared on failure; the status layout covers them with the
            // chosen state.
            onFailed { throwable ->
                when (throwable.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, throwable.message)
                }
            }
            onEnd {
                // Ends the pull-to-refresh animation with onEnd's value once the request finishes.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Header rows use the title layout, entry rows the item layout; both roots are cast to
     * MaterialCardView and their layout params to RecyclerView.LayoutParams below.
     */
    private class Adapter : BaseSectionQuickAdapter<SchoolItem, BaseViewHolder>(
        R.layout.item_main_school_curriculum_title,
        R.layout.item_main_school_curriculum
    ) {
        override fun convertHeader(helper: BaseViewHolder, item: SchoolItem) {
            helper.setText(R.id.tv_title, item.title)
            val card = helper.itemView as MaterialCardView
            val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
            // Both branches set margin and corners explicitly because holders are recycled.
            // Without the else, a reused view would keep another row's rounding and spacing.
            if (item.isEdgeBottom) {
                // A header that ends its group has no entry below, so its divider is hidden.
                helper.setGone(R.id.divider, true)
                layoutParams.bottomMargin = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
                card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
                    .setBottomLeftCornerSize(dp2px(8f).toFloat())
                    .setBottomRightCornerSize(dp2px(8f).toFloat())
                    .build()
            } else {
                helper.setGone(R.id.divider, false)
                layoutParams.bottomMargin = 0
                card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
                    .setBottomLeftCornerSize(0f)
                    .setBottomRightCornerSize(0f)
                    .build()
            }
            // Reassigning the params makes the changed bottom margin take effect on the reused
            // view.
            helper.itemView.layoutParams = layoutParams
        }

        override fun convert(holder: BaseViewHolder, item: SchoolItem) {
            holder.setText(R.id.tv_title, item.title)
            // Only the exact string "1" counts as video; any other value shows the text icon.
            if (item.is_video == "1") {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_school_video)
            } else {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_school_text)
            }
            val card = holder.itemView as MaterialCardView
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Same edge handling as convertHeader, minus the divider, so entry and header cards
            // close a group identically.
            if (item.isEdgeBottom) {
                layoutParams.bottomMargin = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
                card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
                    .setBottomLeftCornerSize(dp2px(8f).toFloat())
                    .setBottomRightCornerSize(dp2px(8f).toFloat())
                    .build()
            } else {
                layoutParams.bottomMargin = 0
                card.shapeAppearanceModel = card.shapeAppearanceModel.toBuilder()
                    .setBottomLeftCornerSize(0f)
                    .setBottomRightCornerSize(0f)
                    .build()
            }
            holder.itemView.layoutParams = layoutParams
        }
    }
}
