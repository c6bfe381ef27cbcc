/*
 * Subclasses build their binding in initBinding. initView stores it and hands its root to
 * BoxFragment, so binding can be read only once the view is created; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.zenrevia.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrevia.core.fragment.BoxFragment

/**
 * 视图绑定的碎片基类
 */
abstract class BindingFragment<VB : ViewBinding> : BoxFragment() {

    /**
     * The binding of the current view, set in onCreateView.
     */
    lateinit var binding: VB
        private set

    protected abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = initBinding(inflater, container)
        return binding.root
    }
}
