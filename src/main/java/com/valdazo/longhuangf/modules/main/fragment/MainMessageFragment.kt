/*
 * Shows a refreshable list of messages from MessageAPI and lets the user mark them read. getList
 * fills the adapter on the first lazy load and on each pull-to-refresh. Tapping a row calls toRead
 * with that row's ids and position, and the toolbar's read_all item calls clearAllMessage. Both
 * read paths change only the in-memory unread flag of the adapter's items after the server call
 * succeeds, then redraw the affected rows.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.databinding.ItemMessageBinding
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MessageAPI
import com.valdazo.longhuangf.databinding.FragmentMainMessageBinding
import com.valdazo.longhuangf.model.MessageItem

class MainMessageFragment : BindingFragment<FragmentMainMessageBinding>() {

    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainMessageBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Returning true only for read_all marks that click as handled; any other menu item
        // returns false.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.read_all) {
                clearAllMessage()
                true
            } else {
                false
            }
        }
        binding.refreshLayout.setOnRefreshListener { getList() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.divider))
        }
        // The position is the tapped row's index in adapter.data, and toRead later uses it to
        // update that same row.
        adapter.doOnItemClick { _, _, position ->
            val item=adapter.data.get(position)
            toRead(item.m_id,item.id, position)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        getList()
    }

    private fun getList() {
        lifecycleScope.launchRequest {
            api { MessageAPI.service.getMessageList() }
            onSuccess {
                // A null response or empty list throws instead of replacing the data, so rows from
                // an earlier load stay on screen.
                if (it?.list.isNullOrEmpty())
                    throw HttpException(HttpException.Type.EMPTY)
                adapter.setNewInstance(it?.list?.toMutableList())
            }
            onFailed {
            }
            onEnd { binding.refreshLayout.finishRefresh(it) }
        }
    }

    fun toRead(mId:String?,id:String?,position: Int) {
        lifecycleScope.launchRequest {
            // Both ids must be non-null, or the !! throws inside the request.
            api { MessageAPI.service.updateMsgStatus(mId!!, id!!) }
            onSuccess {
                // The response can arrive after a refresh has shortened the list, so an
                // out-of-range index is caught and ignored. For example, tapping position 5 and
                // then reloading 3 items leaves index 5 out of range.
                try {
                    adapter.data[position].unread = "2"
                    adapter.notifyItemChanged(position)
                } catch (ignore: Exception) {
                }
            }
        }
    }

    private fun clearAllMessage() {
        lifecycleScope.launchRequest {
            api { MessageAPI.service.clearAllMessage() }
            onStart { showLoading("处理中") }
            onSuccess {
                showToast("已设置全部消息为已读")
                // Only the local items change; setting "2", or any value other than "1", makes
                // convert hide the unread dot.
                adapter.data.forEach { item -> item.unread = "2" }
                adapter.notifyItemRangeChanged(0, adapter.data.size)
            }
            onFailed {
                showToast(it.message)
            }
            onEnd { hideLoading() }
        }
    }

    class Adapter : BindingAdapter<MessageItem, ItemMessageBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMessageBinding,
            item: MessageItem
        ) {
            binding.tvTitle.text = item.title ?: "未知消息"
            binding.tvContent.text =
                HtmlCompat.fromHtml(item.content ?: "未知内容", HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Only the exact string "1" shows the dot; null or any other value hides it.
            if (item.unread == "1") {
                binding.ivUnread.visible()
            } else {
                binding.ivUnread.gone()
            }
        }
    }
}
