/*
 * Shows a node's fee records, fetched for the order and node ids passed in the intent. getNode
 * moves the status layout through progress, success, empty, network and error states, and the
 * retry listener runs it again. The nested Adapter draws each record as a timeline row with its
 * fee fields and a wrapping grid of attachments.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode2Binding
import com.valdazo.longhuangf.databinding.ItemNode69Binding
import com.valdazo.longhuangf.file.FileBean
import com.valdazo.longhuangf.file.FilePickerAdapter
import com.valdazo.longhuangf.model.Node69Entity
import androidx.lifecycle.lifecycleScope

/**
 * 资金收付
 */
class Node69Activity : BindingActivity<ActivityNode2Binding>() {

    val adapter = Adapter()

    override fun initBinding(): ActivityNode2Binding {
        return ActivityNode2Binding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The title extra is optional. Without it the title is left as it is, and the empty
        // message falls back to a generic label.
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    /**
     * Both ids are read from the intent on each call, so a retry repeats the same request.
     */
    private fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(intent.getStringExtra("order_id"), intent.getStringExtra("node_id"))
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null body, or a node_69 list that is absent or empty, becomes an EMPTY
                // HttpException, which is the type onFailed shows as the empty status.
                if (it == null || it.node_69.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                adapter.setNewInstance(it.node_69.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // Only EMPTY and NETWORK get their own layouts. Any other type shows the exception
                // message in the error layout.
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
                        binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                }
            }
        }
    }

    class Adapter : BindingAdapter<Node69Entity, ItemNode69Binding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemNode69Binding, item: Node69Entity) {
            // Turns the holder's position into an index into data. For example, with one header,
            // adapter position 3 gives index 2.
            val position = holder.bindingAdapterPosition - headerLayoutCount
            // The top connector is hidden on the first row and the bottom one on the last, so a
            // single-row list shows neither.
            binding.viewTop.isVisible = position > 0
            binding.viewBottom.isVisible = position < data.lastIndex
            binding.tvCreateTime.text = item.create_time
            // Codes "1" to "10" map to fixed labels, and any other value falls to the unknown
            // label.
            val typeStr = when (item.fee_type) {
                "1" -> "人工费用"
                "2" -> "设备费用"
                "3" -> "租聘费用"
                "4" -> "维修费用"
                "5" -> "整改费用"
                "6" -> "审计支出"
                "7" -> "管理费用"
                "8" -> "意外支出"
                "9" -> "人情往来"
                "10" -> "其他"
                else -> "未知"
            }
            binding.tvFeeType.text = "工程费用类型：$typeStr"
            binding.tvFeeMoney.text = "工程费用金额：${item.fee_money}"
            binding.tvOccurTime.text = "发生时间：${item.occur_time}"
            binding.tvRemark.text = "费用情况说明：${item.remark}"
            // Recycled holders keep their layout manager, so it is created only the first time
            // this view is bound.
            if (binding.recyclerFileView.layoutManager == null) {
                binding.recyclerFileView.layoutManager =
                    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            }
            val adapter = FilePickerAdapter(false, null)
            // When daily is null the size is 0, so the lambda never runs and the !! is never
            // reached.
            adapter.setNewInstance(MutableList(item.daily?.size ?: 0) { FileBean(item.daily!![it]) })
            binding.recyclerFileView.adapter = adapter
            binding.tvAdminName.text = "提交人：${item.full_name}"
        }
    }

}
