/*
 * Shows order group counts in a grid inside a status layout. The grid starts from a cached JSON
 * copy, and refresh() replaces it with data from the order API, caches the new list and switches
 * between the progress, success, empty, network and error states. The inner adapter owns the
 * selected name. It defaults to the first item of a new list when nothing is selected, and item
 * clicks change it and call the selection listener. Requests run in a scope tied to the view, so
 * refresh() does nothing while the view is detached and detaching cancels any request in flight.
 */
package com.valdazo.longhuangf.modules.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.gone
import com.zenrevia.ext.setText
import com.zenrevia.ext.style
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.gson
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.StatusLayout
import com.zenrevia.statusLayout.status.ProgressStatus
import com.zenrevia.utils.SpanUtils
import com.google.gson.reflect.TypeToken
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ItemOrderCountNewBinding
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.MMKVAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.math.max
import kotlin.math.min

class OrderCountNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatusLayout(context, attrs, defStyleAttr) {
    /**
     * Gets the new list after each successful refresh and null after each failed one.
     */
    private var onDataChangeListener: ((List<GroupCountEntity>?) -> Unit)? = null
    private var onSelectedItemListener: (() -> Unit)? = null

    var isSelectable = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            } else {
                adapter.setSelectedName(null)
            }
        }

    var selectedItemName: String?
        get() = adapter.selectedItemName
        set(value) {
            adapter.setSelectedName(value)
        }

    fun setOnDataChangeListener(block: (List<GroupCountEntity>?) -> Unit) {
        // Calls the block at once with the current list, which may be the cached one or empty, so
        // a late listener does not wait for a refresh.
        this.onDataChangeListener = block
        block.invoke(adapter.data)
    }

    fun setOnSelectedListener(block: () -> Unit) {
        this.onSelectedItemListener = block
    }

    fun removeOnDataChangeListener() {
        this.onDataChangeListener = null
    }

    val data: List<GroupCountEntity>
        get() = adapter.data

    /**
     * Returns the workflow of the first item whose name matches the selection, or null when
     * nothing is selected or no item has that name.
     */
    fun getSelectedWorkflow(): List<String>? {
        if (adapter.selectedItemName == null) return null
        adapter.data.forEach {
            if (adapter.selectedItemName == it.name) return it.workflow_unique
        }
        return null
    }

    private val viewJob = SupervisorJob()
    /**
     * SupervisorJob stops one failed request from cancelling the scope, and Main.immediate lets
     * callbacks update views directly.
     */
    private val viewScope = CoroutineScope(viewJob + Dispatchers.Main.immediate)

    /**
     * This block runs before recyclerView and adapter are initialised; it works because the retry
     * lambda only calls refresh() once a retry happens. Animation stays off for states shown
     * during construction, and refresh() turns it on.
     */
    init {
        setOnRetryListener {
            refresh()
        }
        enableAnimation = false
    }

    private val recyclerView = RecyclerView(context)
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 5)
    }
    private val adapter = Adapter()

    init {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        // Show the cached counts until the first refresh completes
        MMKVAccount.HomeOrderGroupCount.get().let {
            if (!it.isNullOrEmpty()) {
                // setNewInstance also selects the first cached item when nothing is selected yet.
                adapter.setNewInstance(
                    gson.fromJson<ArrayList<GroupCountEntity>>(it, object : TypeToken<ArrayList<GroupCountEntity>?>() {}.type)
                )
                setLayoutManagerSpanCount()
            }
        }
        recyclerView.adapter = adapter
        addView(
            recyclerView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                marginStart = 8f.dp2px()
                marginEnd = 8f.dp2px()
            })
        // Selects the tapped item whether or not isSelectable is set.
        adapter.doOnItemClick { _, _, position ->
            adapter.setSelectedName(adapter.data[position].name)
            onSelectedItemListener?.invoke()
        }
    }

    fun refresh() {
        // A detached view has its pending requests cancelled, so the request is skipped before
        // it starts.
        if (!isAttachedToWindow) return
        enableAnimation = true
        viewScope.launchRequest {
            api { OrderAPI.service.getOrderCountNew() }
            onStart {
                // The progress state only replaces an empty grid; counts that are cached or
                // already shown stay visible while loading.
                if (adapter.data.isEmpty()) {
                    show<ProgressStatus>()
                }
            }
            onSuccess {
                if (it.isNullOrEmpty()) {
                    // A null or empty result becomes an EMPTY failure, so onFailed shows the empty
                    // state instead of a blank grid.
                    throw HttpException(HttpException.Type.EMPTY)
                } else {
                    // Written before display so the next construction starts from this list.
                    MMKVAccount.HomeOrderGroupCount.set(gson.toJson(it))
                    adapter.setNewInstance(it.toMutableList())
                    setLayoutManagerSpanCount()
                    onDataChangeListener?.invoke(it)
                    showSuccess()
                }
            }
            onFailed { e ->
                when (e.type) {
                    HttpException.Type.EMPTY -> show<EmptyStatus>("没有可显示的状态")
                    HttpException.Type.NETWORK -> show<NetworkStatus>()
                    else -> show<ErrorStatus>(e.message)
                }
                // The adapter keeps its previous list, so data still returns it even though the
                // listener receives null.
                onDataChangeListener?.invoke(null)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels pending requests so no callback touches this view after it leaves the window; the
        // scope stays usable for requests after the view is attached again.
        viewJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    // Up to 4 items share one row; more items are split over two rows, at most 4 columns
    private fun setLayoutManagerSpanCount() {
        // Worked cases: 0 items gives 4 columns, 3 items give 3, 5 items give (5+1)/2 = 3, so rows
        // of 3 and 2, 7 items give 4, so rows of 4 and 3, and 12 items are capped at 4 columns, so
        // three rows.
        layoutManager.spanCount = if (adapter.data.isEmpty()) 4 else if (adapter.data.size <= 4) {
            adapter.data.size
        } else {
            min(4, max(1, (adapter.data.size + 1) / 2))
        }
    }

    private inner class Adapter : BindingAdapter<GroupCountEntity, ItemOrderCountNewBinding>() {

        var selectedItemName: String? = null
            /**
             * Skips equal values but never notifies; setSelectedName always rebinds every row.
             */
            private set(value) {
                if (field == value) return
                field = value
            }

        fun setSelectedName(name: String?) {
            selectedItemName = name
            notifyItemRangeChanged(0, itemCount)
        }

        override fun setNewInstance(list: MutableList<GroupCountEntity>?) {
            // An existing selection is kept even when the new list no longer contains that name.
            if (selectedItemName == null && !list.isNullOrEmpty()) {
                selectedItemName = list[0].name
            }
            super.setNewInstance(list)
        }

        override fun convert(holder: BaseViewHolder, binding: ItemOrderCountNewBinding, item: GroupCountEntity) {
            binding.tvTitle.text = item.name
            // A missing count is shown as "--".
            binding.tvCount.text = (item.count ?: "--").toString()
            // For example, a count of 12 against a count2 of 9 shows the up arrow and " +3" in
            // colorTertiary, and 9 against 12 shows the down arrow and " -3" in colorError. Equal
            // counts, or a missing value on either side, hide the arrow.
            val span = if (item.count != null && item.count2 != null) {
                if (item.count!! > item.count2!!) {
                    binding.ivDifference.setImageResource(R.drawable.ic_arrow_line_up)
                    binding.ivDifference.visible()
                    SpanUtils("同比").plus((" +${item.count!! - item.count2!!}").style { setForegroundColor(context.attrColor(R.attr.colorTertiary)) })
                } else if (item.count!! < item.count2!!) {
                    binding.ivDifference.setImageResource(R.drawable.ic_arrow_line_down)
                    binding.ivDifference.visible()
                    SpanUtils("同比").plus((" -${item.count2!! - item.count!!}").style { setForegroundColor(context.attrColor(R.attr.colorError)) })
                } else {
                    binding.ivDifference.gone()
                    SpanUtils("无增减")
                }
            } else {
                binding.ivDifference.gone()
                SpanUtils("无数据")
            }
            // Every branch sets the arrow's visibility because view holders are reused for other
            // items.
            binding.tvDifference.setText(span)
        }
    }
}
