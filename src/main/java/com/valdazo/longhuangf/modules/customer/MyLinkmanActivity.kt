/*
 * Fetches the user's linkman list once when the content is set up and shows it in a RecyclerView.
 * The status layout switches between progress, content, empty, network and error views. The
 * request builder runs onStart first, then either onSuccess or onFailed. Because an empty result
 * is raised as a failure, onFailed decides every non-content view, while onSuccess only fills the
 * list.
 */
package com.valdazo.longhuangf.modules.customer

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.CommonAPI
import com.valdazo.longhuangf.databinding.ActivityMyLinkmanBinding
import com.valdazo.longhuangf.databinding.ItemMyLinkmanBinding
import com.valdazo.longhuangf.model.LinkmanEntity

class MyLinkmanActivity : BindingActivity<ActivityMyLinkmanBinding>() {

    /**
     * The adapter is built at construction time, so it already exists when initConfig attaches it.
     */
    internal val adapter: Adapter = Adapter()

    override fun initBinding() = ActivityMyLinkmanBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
    }

    private fun getData() {
        lifecycleScope.launchRequest {
            api { CommonAPI.service.getMyLinkman() }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // An empty result is reported through onFailed as an EMPTY error
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // The data is replaced with a fresh mutable list, so later list edits do not touch
                // the response object.
                adapter.setNewInstance(it.toMutableList())
                // The content view is revealed only after the adapter holds the data.
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // Only EMPTY and NETWORK have dedicated views. Every other type shows ErrorStatus
                // with the exception's message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无对接人")
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    class Adapter : BindingAdapter<LinkmanEntity, ItemMyLinkmanBinding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemMyLinkmanBinding, item: LinkmanEntity) {
            // A null part shows as blank. For example, ident "A" with a null linkman renders "A：".
            binding.tvName.text = "${item.ident ?: ""}：${item.linkman ?: ""}"
            // A null phone leaves the field empty.
            binding.tvPhone.text = item.phone
        }
    }
}
