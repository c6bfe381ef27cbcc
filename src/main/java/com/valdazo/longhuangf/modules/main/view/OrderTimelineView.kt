/*
 * Shows order group counts as a grid inside a StatusLayout, with a JSON cache and a request picked
 * by the industry attribute. On construction the adapter is filled from that cache. Later,
 * refresh() fetches fresh counts, rewrites the cache, replaces the adapter data and resizes the
 * grid. The inner Adapter holds the selected item name: the view exposes it, clicks change it, and
 * selectedWorkflow is looked up through it. Failures switch to an empty, network or error status
 * and pass null to the data listener; detaching cancels pending requests.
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
import com.valdazo.longhuangf.databinding.ItemOrderTimelineBinding
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.MMKVAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.math.max
import kotlin.math.min

class OrderTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatusLayout(context, attrs, defStyleAttr) {

    /**
     * A SupervisorJob keeps one failed request from cancelling the scope, and cancelChildren in
     * onDetachedFromWindow leaves it active, so refresh() still works after the view is
     * reattached.
     */
    private val viewJob = SupervisorJob()
    private val viewScope = CoroutineScope(viewJob + Dispatchers.Main.immediate)

    private val recyclerView = RecyclerView(context)
    /**
     * Starts at 5 columns, which stays in effect only until data arrives from the cache or a
     * refresh and setLayoutManagerSpanCount recomputes it.
     */
    private val layoutManager by lazy {
        GridLayoutManager(context, 5)
    }
    private val adapter = Adapter()

    private val isIndustry: Boolean

    init {
        context.obtainStyledAttributes(attrs, R.styleable.OrderTimelineView, defStyleAttr, 0).apply {
            // Reads index 0 of the styleable array; the default false selects the plain
            // group-count request and the HomeOrderGroupCount cache.
            isIndustry = getBoolean(0, false)
            recycle()
        }
        setOnRetryListener {
            refresh()
        }
        setEnableAnimation(false)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.layoutManager = layoutManager
        // Show the cached counts until the first refresh arrives
        if (isIndustry) {
            MMKVAccount.HomeOrderIndustryGroupCount.get().apply {
                if (isNullOrEmpty()) return@apply
                // Going through the overridden setNewInstance, this also selects the first cached
                // item when nothing is selected yet.
                adapter.setNewInstance(gson.fromJson(this, object : TypeToken<ArrayList<GroupCountEntity>>() {}.type))
                setLayoutManagerSpanCount()
            }
        } else {
            MMKVAccount.HomeOrderGroupCount.get().apply {
                if (isNullOrEmpty()) return@apply
                adapter.setNewInstance(gson.fromJson(this, object : TypeToken<ArrayList<GroupCountEntity>>() {}.type))
                setLayoutManagerSpanCount()
            }
        }
        // Attached after the cached list is set, so the first layout already shows the cached
        // counts.
        recyclerView.setAdapter(adapter)
        addView(recyclerView, FrameLayout.LayoutParams(-1, -1).apply {
            marginStart = dp2px(8f)
            marginEnd = dp2px(8f)
        })
        adapter.doOnItemClick { _, _, position ->
            if (isSelectable && selectedItemName == adapter.data[position].name) return@doOnItemClick
            adapter.setSelectedName(adapter.data[position].name)
            onSelectedItemListener?.invoke()
        }
    }

    /**
     * Enabling redraws every row so convert can reflect the selection. Disabling clears the
     * selection, which also redraws.
     */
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

    private var onDataChangeListener: ((List<GroupCountEntity>?) -> Unit)? = null
    private var onSelectedItemListener: (() -> Unit)? = null

    var selectedItemName: String?
        get() = adapter.selectedItemName
        set(value) {
            adapter.setSelectedName(value)
        }

    fun setOnDataChangeListener(block: (List<GroupCountEntity>?) -> Unit) {
        onDataChangeListener = block
        // Called at once with the current data, which may be the cached list or empty, so a new
        // listener does not wait for the next refresh.
        block.invoke(adapter.data)
    }

    fun setOnSelectedListener(block: () -> Unit) {
        onSelectedItemListener = block
    }

    fun removeOnDataChangeListener() {
        onDataChangeListener = null
    }

    val data: List<GroupCountEntity>
        get() = adapter.data

    val selectedWorkflow: List<String>?
        get() {
            // Returns the workflow_unique of the first entry whose name matches the selection, or
            // null when nothing is selected or no entry matches.
            if (adapter.selectedItemName == null) return null
            adapter.data.forEach {
                if (adapter.selectedItemName == it.name) return it.workflow_unique
            }
            return null
        }

    fun refresh() {
        setEnableAnimation(true)
        viewScope.launchRequest {
            api {
                if (!isIndustry) {
                    OrderAPI.service.getGroupCount()
                } else {
                    OrderAPI.service.getGroupCount(0, null, "10")
                }
            }
            onStart {
                // Progress replaces the content only when the list is empty, so cached counts stay
                // visible while a reload runs.
                if (adapter.data.isEmpty()) {
                    show(ProgressStatus::class)
                }
            }
            onSuccess {
                // An empty or null response raises an EMPTY HttpException before the cache or
                // adapter is touched, so the previous counts are kept.
                if (it.isNullOrEmpty()) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                if (isIndustry) {
                    MMKVAccount.HomeOrderIndustryGroupCount.set(gson.toJson(it))
                } else {
                    MMKVAccount.HomeOrderGroupCount.set(gson.toJson(it))
                }
                // The current selection is kept if one is set, even when no new entry carries that
                // name.
                adapter.setNewInstance(it.toMutableList())
                setLayoutManagerSpanCount()
                onDataChangeListener?.invoke(it)
                showSuccess()
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> show(EmptyStatus::class, "没有可显示的状态")
                    HttpException.Type.NETWORK -> show(NetworkStatus::class)
                    else -> show(ErrorStatus::class, it.message)
                }
                // The listener gets null on failure even though the adapter may still hold older
                // data.
                onDataChangeListener?.invoke(null)
            }
        }
    }

    override fun onDetachedFromWindow() {
        viewJob.cancelChildren()
        super.onDetachedFromWindow()
    }

    private fun setLayoutManagerSpanCount() {
        // The column count follows the item count. Up to 4 items get one column each, and larger
        // lists get half the count rounded up, capped at 4. For example 5 items give (5+1)/2 = 3
        // columns, 7 give 4, and 10 give min(4, 5) = 4. An empty list gives 4.
        val spanCount = if (adapter.data.isNotEmpty()) {
            if (adapter.data.size <= 4) {
                adapter.data.size
            } else {
                min(4, max(1, (adapter.data.size + 1) / 2))
            }
        } else 4
        layoutManager.spanCount = spanCount
    }

    inner class Adapter : BindingAdapter<GroupCountEntity, ItemOrderTimelineBinding>() {

        var selectedItemName: String? = null
            /**
             * The equality check only skips the assignment; setSelectedName still notifies every
             * row.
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
            // The first item is picked only when no selection exists, so a refresh does not
            // override the user's choice.
            if (selectedItemName == null) {
                if (!list.isNullOrEmpty()) {
                    selectedItemName = list[0].name
                }
            }
            super.setNewInstance(list)
        }

        override fun convert(holder: BaseViewHolder, binding: ItemOrderTimelineBinding, item: GroupCountEntity) {
            binding.tvTitle.text = item.name
            // A missing count is shown as "--".
            binding.tvCount.text = (item.count ?: "--").toString()
            // Compares count with count2. If either is null, the arrow is hidden and a no-data
            // label is shown. If count is larger, an up arrow appears with the gap in
            // colorTertiary, e.g. 12 vs 9 gives " +3". If it is smaller, a down arrow appears with
            // the gap in colorError. Equal values hide the arrow.
            val spanUtils = if (item.count == null || item.count2 == null) {
                binding.ivDifference.gone()
                SpanUtils("无数据")
            } else if (item.count!! > item.count2!!) {
                binding.ivDifference.setImageResource(R.drawable.ic_arrow_line_up)
                binding.ivDifference.visible()
                SpanUtils("同比").plus(" +${item.count!! - item.count2!!}".style {
                    foregroundColor = context.attrColor(R.attr.colorTertiary)
                })
            } else if (item.count!! < item.count2!!) {
                binding.ivDifference.setImageResource(R.drawable.ic_arrow_line_down)
                binding.ivDifference.visible()
                SpanUtils("同比").plus(" -${item.count2!! - item.count!!}".style {
                    foregroundColor = context.attrColor(R.attr.colorError)
                })
            } else {
                binding.ivDifference.gone()
                SpanUtils("无增减")
            }
            binding.tvDifference.setText(spanUtils)
        }
    }
}
