/*
 * Shows school news as a sectioned list of cards. getData fetches the list through SchoolAPI and
 * flattens each returned entry into one header SchoolItem followed by one SchoolItem per info
 * child. It hands that flat list to the section adapter and switches the status layout between
 * progress, success, empty, network and error views. Retry and pull-to-refresh both call getData
 * again. Taps open MainNewsActivity for headers and SchoolDetailActivity for children. The adapter
 * rounds the bottom corners and adds a bottom margin on each group's last row, so every group
 * reads as one card.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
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
import com.valdazo.longhuangf.databinding.FragmentMainSchoolNewsBinding
import com.valdazo.longhuangf.model.SchoolItem
import com.valdazo.longhuangf.modules.main.MainNewsActivity
import com.valdazo.longhuangf.modules.main.SchoolDetailActivity

class MainSchoolNewsFragment : BindingFragment<FragmentMainSchoolNewsBinding>() {

    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainSchoolNewsBinding {
        return FragmentMainSchoolNewsBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener {
            getData()
        }
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }
        binding.recyclerView.adapter = adapter
        // Spacing is drawn only at the first and last divider, which pads the top and bottom of
        // the list; the gaps between groups come from the bottom margins set in the adapter
        // instead.
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentSmall))
            visibilityProvider { _, divider -> divider.isFirstDivider || divider.isLastDivider }
        }
        // position indexes the flattened adapter.data, where headers and children are interleaved,
        // so isHeader decides which screen opens and which extras it gets.
        adapter.doOnItemClick { _, _, position ->
            if (adapter.data[position].isHeader){
                startActivity(MainNewsActivity::class){
                    putExtra("title",adapter.data[position].title)
                    putExtra("id",adapter.data[position].id)
                }
            }else {
                startActivity(SchoolDetailActivity::class) {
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
     * The first load runs from the lazy hook; initContent does nothing.
     */
    override fun initContentByLazy() {
        getData()
    }

    private fun getData() {
        lifecycleScope.launchRequest {
            api { SchoolAPI.service.schoolList(2) }
            onStart {
                // The progress view appears only when there are no rows yet, so a refresh over
                // existing data keeps the list visible under the refresh indicator.
                if (adapter.data.isEmpty()) {
                    binding.statusLayout.show(ProgressStatus::class)
                }
            }
            onSuccess {
                val list = mutableListOf<SchoolItem>()
                // The header's third flag is true only when the entry has no info children, so a
                // childless header closes its own card. For an entry with 3 children the flags
                // are: header (true, true, false), then children (false, true, false), (false,
                // false, false) and (false, false, true). A null response leaves the list empty.
                it?.forEach { entity ->
                    list.add(SchoolItem(true, true, entity.info.isNullOrEmpty(), entity.id, entity.type, entity.title))
                    entity.info?.forEachIndexed { index, c ->
                        list.add(
                            SchoolItem(
                                false, index == 0, index == entity.info.lastIndex,
                                c.id, c.type, c.title, c.background, c.classify_id, c.classify_id_text,
                                c.content, c.create_time, c.is_video, c.keywords, c.last_admin_id,
                                c.role_id, c.sort, c.status, c.sub, c.type_text, c.update_time,
                                c.url
                            )
                        )
                    }
                }
                // setNewInstance replaces all rows, so a refresh rebuilds the list rather than
                // appending to it.
                adapter.setNewInstance(list)
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
            onEnd {
                // Stops the pull-to-refresh animation, passing through the value onEnd supplies.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * The first layout is used for section headers and the second for child rows.
     */
    private class Adapter : BaseSectionQuickAdapter<SchoolItem, BaseViewHolder>(
        R.layout.item_main_school_news_title, R.layout.item_main_school_news
    ) {

        override fun convert(holder: BaseViewHolder, item: SchoolItem) {
            // Appends an image-processing query that asks for a 200x200 resize, auto-orientation,
            // quality 90 and JPEG output.
            holder.getView<ImageView>(R.id.iv_image).load(item.background + "?x-oss-process=image/resize,w_200,h_200/auto-orient,1/quality,q_90/format,jpg")
            // The time shown prefers update_time and falls back to create_time when it is null.
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.update_time ?: item.create_time)
                .setText(R.id.tv_read, item.sub)
            (holder.itemView as MaterialCardView).apply {
                // Both branches set the margin and the corners because view holders are recycled;
                // without this, a reused view would keep the rounded edge of a previous group's
                // last row.
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                if (item.isEdgeBottom) {
                    layoutParams.bottomMargin =
                        this@Adapter.context.resourcesDimensionPixelSize(R.dimen.contentSmall)
                    // Only the bottom corners change to 8dp; the top corners keep whatever the
                    // existing shape model has.
                    shapeAppearanceModel = shapeAppearanceModel
                        .toBuilder()
                        .setBottomLeftCornerSize(8f.dp2px().toFloat())
                        .setBottomRightCornerSize(8f.dp2px().toFloat())
                        .build()
                } else {
                    layoutParams.bottomMargin = 0
                    shapeAppearanceModel = shapeAppearanceModel
                        .toBuilder()
                        .setBottomLeftCornerSize(0f)
                        .setBottomRightCornerSize(0f)
                        .build()
                }
                // Assigning the params back applies the changed margin to the view.
                holder.itemView.layoutParams = layoutParams
            }
        }

        /**
         * Headers get the same edge treatment as children, which matters for headers whose entry
         * had no children.
         */
        override fun convertHeader(helper: BaseViewHolder, item: SchoolItem) {
            helper.setText(R.id.tv_title, item.title)
            (helper.itemView as MaterialCardView).apply {
                val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
                if (item.isEdgeBottom) {
                    layoutParams.bottomMargin =
                        this@Adapter.context.resourcesDimensionPixelSize(R.dimen.contentSmall)
                    shapeAppearanceModel = shapeAppearanceModel
                        .toBuilder()
                        .setBottomLeftCornerSize(8f.dp2px().toFloat())
                        .setBottomRightCornerSize(8f.dp2px().toFloat())
                        .build()
                } else {
                    layoutParams.bottomMargin = 0
                    shapeAppearanceModel = shapeAppearanceModel
                        .toBuilder()
                        .setBottomLeftCornerSize(0f)
                        .setBottomRightCornerSize(0f)
                        .build()
                }
                helper.itemView.layoutParams = layoutParams
            }
        }
    }
}
