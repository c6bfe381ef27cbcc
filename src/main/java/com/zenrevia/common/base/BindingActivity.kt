package com.zenrevia.common.base

import androidx.viewbinding.ViewBinding
import com.zenrevia.core.activity.BoxBindingActivity

/**
 * 视图绑定的活动基类
 */
abstract class BindingActivity<VB : ViewBinding> : BoxBindingActivity<VB>()
