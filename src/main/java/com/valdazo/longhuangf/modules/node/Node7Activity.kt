/*
 * Loads one order node and shows its details and material list. The request uses the order_id and
 * node_id intent extras. initConfig wires the retry listener, both adapters and the divider, then
 * initContent starts the first load. getNode runs the request and switches the status layout
 * between progress, empty, network and error states. On success it fills a form card and the
 * material adapter from the node_7 part of the response; on failure it clears both the stored
 * entity and the form.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.divider
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode7Binding
import com.valdazo.longhuangf.databinding.ItemDesignBomBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node7Entity
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

@TopAppBar(isShow = false)
class Node7Activity : BindingActivity<ActivityNode7Binding>() {

    override fun initBinding() = ActivityNode7Binding.inflate(layoutInflater)

    /**
     * Holds the last successful response; onFailed resets it to null so a failed reload keeps no
     * old data.
     */
    private var nodeEntity: NodeEntity? = null

    /**
     * Top list showing the labelled detail fields as a single nested card.
     */
    private val formAdapter = FormAdapter()

    /**
     * Lower list showing one row per material item.
     */
    private val adapter = Adapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { setTitle(it) }
        // Any shown status can retry, and retrying reruns the same request with the same intent
        // extras.
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerFormView.adapter = formAdapter
        binding.recyclerView.adapter = adapter
        // Dividers take the window background colour, so rows look split by a gap of the divider
        // dimension.
        binding.recyclerView.divider {
            color(attrColor(android.R.attr.colorBackground))
            size(resourcesDimensionPixelSize(R.dimen.divider))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    private fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id"),
                    intent.getStringExtra("node_id")
                )
            }
            // Progress covers the content until a success or failure callback replaces it.
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null body is thrown as the EMPTY exception type, which the EMPTY branch of
                // onFailed is written for, instead of rendering blank fields.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                nodeEntity = it
                val node7 = nodeEntity?.node_7
                // Each detail row is added only when its text is non-empty. For example, if only
                // confirm_time_text is set, the card holds one row.
                formAdapter.setNewInstance {
                    addNested("详细信息", null, null, null, FormArrayList {
                        if (!node7?.create_time_text.isNullOrEmpty()) {
                            addText("备货时间", null, node7?.create_time_text)
                        }
                        if (!node7?.confirm_time_text.isNullOrEmpty()) {
                            addText("确认时间", null, node7?.confirm_time_text)
                        }
                        if (!node7?.storehouse_info.isNullOrEmpty()) {
                            addText("提货地址", null, node7?.storehouse_info)
                        }
                        if (!node7?.cancel_time_text.isNullOrEmpty()) {
                            addText("取消时间", null, node7?.cancel_time_text)
                        }
                    }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                }
                // Hides the form list when the adapter ends up with no rows.
                if (formAdapter.data.isEmpty()) {
                    binding.recyclerFormView.gone()
                } else {
                    binding.recyclerFormView.visible()
                }
                // Copies the list into a mutable one for the adapter; a null list passes null
                // through.
                adapter.setNewInstance(node7?.list?.toMutableList())
                // The empty status is driven only by the material list, so it can show even when
                // the form card has rows.
                if (node7?.list.isNullOrEmpty()) {
                    binding.statusLayout.show(EmptyStatus::class, "物料为空")
                } else {
                    binding.statusLayout.showSuccess()
                }
            }
            onFailed {
                nodeEntity = null
                // Clears the form so rows from an earlier load do not stay behind the error state.
                formAdapter.setNewInstance(null)
                when (it.type) {
                    HttpException.Type.EMPTY -> {
                        binding.statusLayout.show(
                            EmptyStatus::class,
                            "无法获取${intent.getStringExtra("title") ?: "节点信息"}"
                        )
                    }

                    HttpException.Type.NETWORK -> {
                        binding.statusLayout.show(NetworkStatus::class)
                    }

                    else -> {
                        // Any other failure type shows the exception's own message.
                        binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                }
            }
        }
    }

    /**
     * Binds each material row's number, name, quantity and group text straight from the item, with
     * no formatting.
     */
    private class Adapter : BindingAdapter<Node7Entity.Node7ItemEntity, ItemDesignBomBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemDesignBomBinding,
            item: Node7Entity.Node7ItemEntity
        ) {
            binding.tvCode.text = item.materiel_no
            binding.tvName.text = item.materiel_name
            binding.tvNum.text = item.num
            binding.tvType.text = item.materiel_group_text
        }
    }
}
