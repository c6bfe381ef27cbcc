/*
 * Home tab that shows a one-page ViewPager holding HomeMaintainListFragment and three status
 * buttons whose labels carry maintenance counts. Each button opens MaintainListActivity with a
 * "status" extra of 2, 3 or 4. Every resume calls onRefresh, which fetches the count summary from
 * MaintainAPI and writes each count into its button label. When a count is null or empty, or the
 * request fails, the plain label is shown instead.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.utils.SpanUtils
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.FragmentMainHomeOperationBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeModelBinding
import com.valdazo.longhuangf.modules.maintain.MaintainListActivity

@Title("首页")
class MainHomeOperationFragment : BindingFragment<FragmentMainHomeOperationBinding>() {

    private val fragments = arrayListOf(HomeMaintainListFragment())
    /**
     * Built lazily on first access in initConfig, when the fragment can act as the adapter's host.
     */
    private val adapter by lazy { BoxFragmentAdapter(this, fragments) }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMainHomeOperationBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.viewPager.offscreenPageLimit = 666
        binding.viewPager.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The status codes 2, 3 and 4 line up with the pending, in-progress and completed labels
        // set in getMaintainListCount.
        binding.btnToBeMaintain.doOnClick {
            startActivity(MaintainListActivity::class) {
                putExtra("status", 2)
            }
        }
        binding.btnUnderMaintain.doOnClick {
            startActivity(MaintainListActivity::class) {
                putExtra("status", 3)
            }
        }
        binding.btnMaintainComplete.doOnClick {
            startActivity(MaintainListActivity::class) {
                putExtra("status", 4)
            }
        }
    }

    override fun initContentByLazy() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means counts changed in MaintainListActivity show up once the
        // user returns here.
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        getMaintainListCount()
    }


    private fun getMaintainListCount() {
        // launchRequest runs the api block in lifecycleScope, then calls onSuccess with the
        // response entity or onFailed on error.
        lifecycleScope.launchRequest {
            api {
                MaintainAPI.service.maintainListCount()
            }
            onSuccess { entity ->
                entity ?: throw HttpException(HttpException.Type.EMPTY)
                // For example, start = "5" gives "待处理(5)", while null or "" gives a bare "待处理";
                // cash feeds the in-progress button and end feeds the completed one.
                if (entity.start.isNullOrEmpty()) {
                    binding.btnToBeMaintain.text = "待处理"
                }else {
                    binding.btnToBeMaintain.text =
                        "待处理(${entity.start})"
                }

                if (entity.cash.isNullOrEmpty()) {
                    binding.btnUnderMaintain.text = "处理中"
                }else {
                    binding.btnUnderMaintain.text =
                        "处理中(${entity.cash})"
                }

                if (entity.end.isNullOrEmpty()) {
                    binding.btnMaintainComplete.text = "已处理"
                }else {
                    binding.btnMaintainComplete.text =
                        "已处理(${entity.end})"
                }
            }
            // Resetting all three labels keeps counts from an earlier request from staying on
            // screen after a failure.
            onFailed {
                binding.btnToBeMaintain.text = "待处理"
                binding.btnUnderMaintain.text = "处理中"
                binding.btnMaintainComplete.text = "已处理"
            }
        }
    }

    /**
     * Joins the textConstructor pieces into one string, then applies each piece's styles over that
     * piece's own range. For pieces "ab" and "cde", the styles cover [0,2) and [2,5). styles is
     * read by the same index, so it needs at least as many entries as textConstructor.
     */
    private fun spanToString(span: SpanUtils): CharSequence {
        val temp = StringBuilder()
        for (item in span.textConstructor) {
            temp.append(item)
        }
        val spStr = SpannableString(temp.toString())
        var i = 0
        span.textConstructor.forEachIndexed { index, charSequence ->
            val length: Int = charSequence.length + i
            span.styles[index].forEach {
                spStr.setSpan(it, i, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            i += charSequence.length
        }
        return spStr
    }

    /**
     * count is optional, and ModelAdapter shows "---" while it is null.
     */
    data class ModelItem(val name: String, val icon: Int, var count: String? = null)

    private class ModelAdapter : BindingAdapter<ModelItem, ItemMainHomeModelBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem
        ) {
            binding.tvName.text = item.name
            binding.tvCount.text = item.count ?: "---"
            binding.ivIcon.setImageResource(item.icon)
        }

        /**
         * Payloads are ignored, so any partial update does a full rebind of name, count and icon.
         */
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem,
            payloads: List<Any>
        ) {
            convert(holder, binding, item)
        }
    }

    override fun onReselected() {
        // Reselecting the tab expands the app bar with animation.
        binding.appbarLayout.setExpanded(true, true)
    }
}
