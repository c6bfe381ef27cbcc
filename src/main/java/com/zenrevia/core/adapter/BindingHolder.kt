package com.zenrevia.core.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 持有视图绑定的 ViewHolder
 */
open class BindingHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
