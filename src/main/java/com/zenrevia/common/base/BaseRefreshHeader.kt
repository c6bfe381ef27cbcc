/*
 * The refresh layout drives the header through three callbacks. onMoving feeds the pull distance
 * into the bar, onStateChanged switches the text and turns the running bar on or off, and onFinish
 * shows the result. The bar's isIndeterminate flag is the shared state: while it is set, pulling
 * no longer moves the bar.
 */
package com.zenrevia.common.base

import android.content.Context
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.zenrevia.common.databinding.BaseRefreshHeaderBinding

/**
 * 下拉刷新的头部：a line of state text over a progress bar that fills while pulling and runs
 * while refreshing.
 */
class BaseRefreshHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {

    private val binding = BaseRefreshHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // 60 dp in pixels; at density 3 the header is at least 180 px tall.
        minimumHeight = (60 * resources.displayMetrics.density).toInt()
        binding.tvTitle.text = "下拉刷新"
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        if (!binding.progress.isIndeterminate) {
            // percent can pass 1 when pulled beyond the header, so 0.42 gives 42 while 1.5 gives
            // 150, clamped to 100.
            binding.progress.setProgressCompat((percent * 100).toInt().coerceIn(0, 100), false)
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                binding.progress.isIndeterminate = false
                binding.tvTitle.text = "下拉刷新"
            }
            RefreshState.ReleaseToRefresh -> binding.tvTitle.text = "释放立即刷新"
            RefreshState.RefreshReleased, RefreshState.Refreshing -> {
                binding.progress.isIndeterminate = true
                binding.tvTitle.text = "正在刷新..."
            }
            else -> {}
        }
    }

    /**
     * Shows the result for 500 ms before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.progress.isIndeterminate = false
        // A failed refresh empties the bar and a successful one fills it, both without animation.
        binding.progress.setProgressCompat(if (success) 100 else 0, false)
        binding.tvTitle.text = if (success) "刷新完成" else "刷新失败"
        return 500
    }
}
