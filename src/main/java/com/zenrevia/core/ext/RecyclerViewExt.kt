/*
 * List helpers: divider runs its block on a DividerDsl, which forwards each setting to one
 * recycler-view-divider builder and returns itself for chaining, then builds the decoration and
 * adds it to the list. doOnItemClick and doOnItemChildClick wrap BaseQuickAdapter's click
 * listeners in plain lambdas.
 */
package com.zenrevia.core.ext

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.fondesa.recyclerviewdivider.visibility.VisibilityProvider

/**
 * 给列表加分割线，block 配置分割线（recycler-view-divider 的 DividerBuilder）。
 */
fun RecyclerView.divider(block: DividerDsl.() -> Unit) {
    // build runs after block, so every setting is in place before the divider is added.
    DividerDsl(context).apply(block).build().addTo(this)
}

/**
 * The DividerBuilder settings that divider { } offers; visibilityProvider takes a lambda.
 */
class DividerDsl internal constructor(context: Context) {

    private val builder = context.dividerBuilder()

    /**
     * 只留空白，不画线。
     */
    fun asSpace() = apply { builder.asSpace() }

    /**
     * 分割线粗细（px）。
     */
    fun size(size: Int) = apply { builder.size(size) }

    fun color(color: Int) = apply { builder.color(color) }

    fun insetStart(start: Int) = apply { builder.insetStart(start) }

    fun insetEnd(end: Int) = apply { builder.insetEnd(end) }

    /**
     * 第一项之前也有分割线。
     */
    fun showFirstDivider() = apply { builder.showFirstDivider() }

    /**
     * 最后一项之后也有分割线。
     */
    fun showLastDivider() = apply { builder.showLastDivider() }

    /**
     * 网格两侧也有分割线。
     */
    fun showSideDividers() = apply { builder.showSideDividers() }

    /**
     * 决定每条分割线是否显示。
     */
    fun visibilityProvider(provider: (grid: Grid, divider: Divider) -> Boolean) = apply {
        // Wraps the lambda in the library's VisibilityProvider interface, which is what the
        // builder takes.
        builder.visibilityProvider(object : VisibilityProvider {
            override fun isDividerVisible(grid: Grid, divider: Divider): Boolean = provider(grid, divider)
        })
    }

    /**
     * It is internal, so outside this module only divider builds the decoration and adds it.
     */
    internal fun build() = builder.build()
}

/**
 * 条目点击，position 是数据下标。
 */
fun BaseQuickAdapter<*, *>.doOnItemClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    // This is a setter, so a second call replaces the earlier listener.
    setOnItemClickListener { adapter, view, position -> block(adapter, view, position) }
}

/**
 * 子视图点击，子视图要先用 addChildClickViewIds 登记。
 */
fun BaseQuickAdapter<*, *>.doOnItemChildClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    setOnItemChildClickListener { adapter, view, position -> block(adapter, view, position) }
}
