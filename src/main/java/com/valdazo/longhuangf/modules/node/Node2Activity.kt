/*
 * Fetches one node's records for an order and shows them as a vertical timeline of cards.
 * initConfig sets the title, the retry hook and the adapter, and initContent then starts the first
 * getNode call. getNode drives the status layout through a request lifecycle: progress on start,
 * the list on success, and an empty, network or error screen on failure. The nested Adapter styles
 * each card by its is_agree code and shows or hides the connector lines based on where the card
 * sits in the list.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.resourcesColor
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode2Binding
import com.valdazo.longhuangf.databinding.ItemNode2Binding
import com.valdazo.longhuangf.model.Node2Entity
import com.valdazo.longhuangf.model.NodeEntity

class Node2Activity : BindingActivity<ActivityNode2Binding>() {

    private val adapter = Adapter()

    override fun initBinding() = ActivityNode2Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // The title extra is optional; when it is absent the default title stays. It is read again
        // later for the empty-state message.
        intent.getStringExtra("title")?.let { setTitle(it) }
        // Retry calls getNode again, which shows the progress status first, so the user sees a
        // fresh load instead of the old error screen.
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    /**
     * Both ids are read from the intent on every call, so a retry sends the same request. Either
     * id may be null if the extra was not supplied.
     */
    private fun getNode() {
        lifecycleScope.launchRequest<NodeEntity> {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id"),
                    intent.getStringExtra("node_id")
                )
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null entity and a null or empty node_2 list both fail this check. The code
                // throws an EMPTY HttpException here, matching the EMPTY case that onFailed turns
                // into the empty status.
                if (it?.node_2.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // Getting here means the check above passed, so both the entity and node_2 are
                // non-null. That makes the !! safe. The list is copied into a mutable list for the
                // adapter.
                adapter.setNewInstance(it!!.node_2?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(
                        EmptyStatus::class,
                        "无法获取${intent.getStringExtra("title") ?: "节点信息"}"
                    )
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    /**
     * Binds each Node2Entity to a timeline card. Its look is chosen entirely inside convert.
     */
    class Adapter : BindingAdapter<Node2Entity, ItemNode2Binding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemNode2Binding,
            item: Node2Entity
        ) {
            binding.tvCreateTime.text = item.c_t
            binding.tvWorkflow.text = item.workflow_name
            binding.tvAdmin.text = item.admin_name
            binding.tvAudit.text = item.is_agree_name
            binding.tvOpinion.text = item.opinion
            // Every branch sets all colours, the circle background and the circle image. Recycled
            // holders keep the styling of the previous item, so a branch that skipped any of these
            // would show stale colours. For example, setImageDrawable(null) removes the priority
            // icon left over from a "2" item.
            when (item.is_agree) {
                "1" -> {
                    val containerColor = context.attrColor(R.attr.colorSecondaryContainer)
                    val onContainerColor = context.attrColor(R.attr.colorOnSecondaryContainer)
                    binding.viewCircle.setBackgroundResource(R.drawable.shape_timeline_default)
                    binding.viewCircle.setImageDrawable(null)
                    binding.cardView.setCardBackgroundColor(containerColor)
                    binding.tvWorkflow.setTextColor(onContainerColor)
                    binding.tvAdmin.setTextColor(onContainerColor)
                    binding.tvAuditTip.setTextColor(onContainerColor)
                    binding.tvAudit.setTextColor(onContainerColor)
                    binding.tvOpinionTip.setTextColor(onContainerColor)
                    binding.tvOpinion.setTextColor(onContainerColor)
                    // Subtracting headerLayoutCount turns the adapter position into an index in
                    // data. With 3 items and no header, index 0 hides the top line, and index 2
                    // hides the bottom line because 2 < lastIndex (2) is false.
                    binding.viewTop.isVisible = holder.bindingAdapterPosition - headerLayoutCount > 0
                    binding.viewBottom.isVisible =
                        holder.bindingAdapterPosition - headerLayoutCount < data.lastIndex
                }
                "2" -> {
                    val containerColor = context.attrColor(R.attr.colorErrorContainer)
                    val onContainerColor = context.attrColor(R.attr.colorOnErrorContainer)
                    binding.viewCircle.setBackgroundResource(R.drawable.shape_timeline_error)
                    binding.viewCircle.setImageResource(R.drawable.ic_priority)
                    binding.cardView.setCardBackgroundColor(containerColor)
                    binding.tvWorkflow.setTextColor(onContainerColor)
                    binding.tvAdmin.setTextColor(onContainerColor)
                    binding.tvAuditTip.setTextColor(onContainerColor)
                    binding.tvAudit.setTextColor(onContainerColor)
                    binding.tvOpinionTip.setTextColor(onContainerColor)
                    binding.tvOpinion.setTextColor(onContainerColor)
                    binding.viewTop.isVisible = holder.bindingAdapterPosition - headerLayoutCount > 0
                    binding.viewBottom.isVisible =
                        holder.bindingAdapterPosition - headerLayoutCount < data.lastIndex
                }
                "3" -> {
                    // Code "3" takes its colours from fixed colour resources instead of theme
                    // attributes.
                    val containerColor = context.resourcesColor(R.color.fourthContainer)
                    val onContainerColor = context.resourcesColor(R.color.onFourthContainer)
                    binding.viewCircle.setBackgroundResource(R.drawable.shape_timeline_default)
                    binding.viewCircle.setImageDrawable(null)
                    binding.cardView.setCardBackgroundColor(containerColor)
                    binding.tvWorkflow.setTextColor(onContainerColor)
                    binding.tvAdmin.setTextColor(onContainerColor)
                    binding.tvAuditTip.setTextColor(onContainerColor)
                    binding.tvAudit.setTextColor(onContainerColor)
                    binding.tvOpinionTip.setTextColor(onContainerColor)
                    binding.tvOpinion.setTextColor(onContainerColor)
                    binding.viewTop.isVisible = holder.bindingAdapterPosition - headerLayoutCount > 0
                    binding.viewBottom.isVisible =
                        holder.bindingAdapterPosition - headerLayoutCount < data.lastIndex
                }
                else -> {
                    // Any other is_agree value, including null, gets the neutral surface-variant
                    // colours and the default circle.
                    val containerColor = context.attrColor(R.attr.colorSurfaceVariant)
                    val onContainerColor = context.attrColor(R.attr.colorOnSurfaceVariant)
                    binding.viewCircle.setBackgroundResource(R.drawable.shape_timeline_default)
                    binding.viewCircle.setImageDrawable(null)
                    binding.cardView.setCardBackgroundColor(containerColor)
                    binding.tvWorkflow.setTextColor(onContainerColor)
                    binding.tvAdmin.setTextColor(onContainerColor)
                    binding.tvAuditTip.setTextColor(onContainerColor)
                    binding.tvAudit.setTextColor(onContainerColor)
                    binding.tvOpinionTip.setTextColor(onContainerColor)
                    binding.tvOpinion.setTextColor(onContainerColor)
                    binding.viewTop.isVisible = holder.bindingAdapterPosition - headerLayoutCount > 0
                    binding.viewBottom.isVisible =
                        holder.bindingAdapterPosition - headerLayoutCount < data.lastIndex
                }
            }
        }
    }
}
