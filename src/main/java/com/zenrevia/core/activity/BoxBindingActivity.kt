/*
 * Lazily builds the subclass's view binding once onCreate has begun, and returns its root from
 * initView.
 */
package com.zenrevia.core.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 视图绑定布局的基类活动
 */
abstract class BoxBindingActivity<BINDING : ViewBinding> : BoxActivity() {

    /**
     * 使用视图绑定时，视图绑定的对象
     */
    val binding: BINDING by lazy {
        if (!isCreated) {
            throw NullPointerException("you should use after onCreate()!")
        }
        initBinding()
    }

    private var isCreated = false

    protected abstract fun initBinding(): BINDING

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that any access to binding during it passes the check and
        // does not throw.
        isCreated = true
        super.onCreate(savedInstanceState)
    }
}
