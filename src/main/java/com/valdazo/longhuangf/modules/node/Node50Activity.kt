/*
 * Loads and shows the timeline of one order node: the order_id and node_id extras select what is
 * requested, and the optional title extra names the screen and the empty message. initConfig wires
 * the retry action and the adapter before initContent starts the first load. Each load moves the
 * status layout from progress to the list, an empty notice, a network notice or an error message.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.attrColor
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode50Binding
import com.valdazo.longhuangf.databinding.ItemNode50Binding
import com.valdazo.longhuangf.model.Node50Entity

class Node50Activity : BindingActivity<ActivityNode50Binding>() {

    /**
     * One adapter serves the whole activity, so each reload replaces its data instead of creating
     * a new adapter.
     */
    private val adapter = Adapter()

    override fun initBinding() = ActivityNode50Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    private fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service
                    .getNode(intent.getStringExtra("order_id"), intent.getStringExtra("node_id"))
            }
            onStart { binding.statusLayout.show<ProgressStatus>() }
            onSuccess {
                // A missing response, a missing node_50 or an empty list all leave the success
                // path here by throwing an EMPTY-typed exception instead of showing a blank list.
                if (it?.node_50?.data.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // Getting past the check means node_50 and its data are non-null; the data is
                // copied into a mutable list that replaces the adapter's rows.
                adapter.setNewInstance(it.node_50!!.data.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> {
                        val no = intent.getStringExtra("title")
                        // Without a title extra, the message falls back to the generic node
                        // wording.
                        binding.statusLayout.show<EmptyStatus>("无法获取${no ?: "节点信息"}")
                    }
                    HttpException.Type.NETWORK -> binding.statusLayout.show<NetworkStatus>()
                    else -> {
                        binding.statusLayout.show<ErrorStatus>(it.message)
                    }
                }
            }
        }
    }

    private class Adapter : BindingAdapter<Node50Entity.Node50ItemEntity, ItemNode50Binding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemNode50Binding,
            item: Node50Entity.Node50ItemEntity
        ) {
            // Timeline connectors: no top line on the first item, no bottom line on the last
            val pos = holder.bindingAdapterPosition - headerLayoutCount
            binding.viewTop.visibility = if (pos <= 0) View.GONE else View.VISIBLE
            binding.viewBottom.visibility = if (pos < data.lastIndex) View.VISIBLE else View.GONE
            binding.tvCreateTime.text = item.update_time
            binding.tvRemarks.text = item.remarks
            binding.tvStatus.text = "状态：${item.status_txt}"
            // Status "1" uses the theme error colour, "2" uses the tertiary colour, and any other
            // value uses the secondary text colour.
            when (item.status) {
                "1" -> binding.tvStatus.setTextColor(context.attrColor(R.attr.colorError))
                "2" -> binding.tvStatus.setTextColor(context.attrColor(R.attr.colorTertiary))
                else -> binding.tvStatus.setTextColor(context.attrColor(android.R.attr.textColorSecondary))
            }

            binding.tvUsername.text = "用户名：${item.username}"
            binding.tvAdminName.text = "操作人：${item.admin_name}"
            binding.tvVisitHour.text = "会谈小时数：${item.visit_hour}"
        }

    }
}
