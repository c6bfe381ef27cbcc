/*
 * Renders an order's panel layout as three touchable grids of coloured cells, a line palette and
 * two photo strips, all inflated into a vertical layout. update() splits the flat canvasData list
 * into an upper grid, a lower grid and a transverse grid, using the counts in designData. Touches
 * then edit the grid adapters' lists in place. Every edit joins the lists back into canvasData and
 * reports the result through onCanvasChangedListener. type decides whether a touch does nothing,
 * toggles a cell between "0" and "1", or paints the id chosen in the palette. Callers set type,
 * designData and canvasData before calling update().
 */
package com.valdazo.longhuangf.modules.node.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.load
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.divider
import com.zenrevia.core.widget.ratio.RatioFrameLayout
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.getActivity
import com.zenrevia.ext.gone
import com.zenrevia.ext.setTextColorAttr
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ItemBomDesignCircuitBinding
import com.valdazo.longhuangf.databinding.ItemBomDesignPictureBinding
import com.valdazo.longhuangf.databinding.ViewBomDesignBinding
import com.valdazo.longhuangf.model.OrderDesignEntity
import com.wanglu.photoviewerlibrary.PhotoViewer
import kotlin.math.max
import kotlin.math.min

class BomDesignView : LinearLayoutCompat {
    companion object {
        /**
         * In TYPE_READ a touch leaves cell values unchanged, but the listeners still consume it,
         * so the grids do not scroll.
         */
        const val TYPE_READ = 0
        const val TYPE_WRITE_COUNT = 1
        const val TYPE_CIRCUIT_DIAGRAM = 2
    }

    /**
     * The touch listeners read this on every event, so a change takes effect at once. update()
     * also reads it to pick the tip text and to clear the palette selection.
     */
    var type = TYPE_READ

    /**
     * A flat list of cells. The first all_count entries feed the upper and lower grids in order,
     * and the next t * h_count entries feed the transverse grid. Any entry missing here is shown
     * as "0". After each touch edit this is replaced by a new list built from the adapters.
     */
    var canvasData: List<String>? = null

    var designData: OrderDesignEntity? = null

    /**
     * Receives the same new list just assigned to canvasData, once per changed cell, so a drag
     * across five cells fires it five times.
     */
    var onCanvasChangedListener: ((List<String>) -> Unit)? = null

    /**
     * id is the value written into a canvas cell. It must match a branch of the colour mapping in
     * both canvas adapters' convert, or the cell draws transparent.
     */
    private data class CircuitItem(val id: String, val title: String, @ColorRes val colorRes: Int)

    private class CircuitAdapter :
        BindingAdapter<CircuitItem, ItemBomDesignCircuitBinding>() {
        /**
         * Id of the highlighted palette entry, or null when none is highlighted. The touch
         * listeners refuse to paint while it is null.
         */
        var selectedId: String? = null

        init {
            setNewInstance(
                arrayListOf(
                    CircuitItem("0", "未分配", R.color.designBomEnable),
                    CircuitItem("1", "未安装", R.color.designBomDisable),
                    CircuitItem("2", "线路一", R.color.designBom2),
                    CircuitItem("3", "线路二", R.color.designBom3),
                    CircuitItem("4", "线路三", R.color.designBom4),
                    CircuitItem("5", "线路四", R.color.designBom5),
                    CircuitItem("6", "线路五", R.color.designBom6),
                    CircuitItem("7", "线路六", R.color.designBom7),
                    CircuitItem("8", "线路七", R.color.designBom8),
                    CircuitItem("9", "线路八", R.color.designBom9),
                    CircuitItem("10", "线路九", R.color.designBom10),
                    CircuitItem("11", "线路十", R.color.designBom11),
                    CircuitItem("12", "线路十一", R.color.designBom12),
                    CircuitItem("13", "线路十二", R.color.designBom13),
                    CircuitItem("14", "线路十三", R.color.designBom14),
                    CircuitItem("15", "线路十四", R.color.designBom15),
                    CircuitItem("16", "线路十五", R.color.designBom16),
                    CircuitItem("17", "线路十六", R.color.designBom17),
                    CircuitItem("18", "线路十七", R.color.designBom18),
                    CircuitItem("19", "线路十八", R.color.designBom19),
                )
            )
            // Entries "0" and "1" are fixed states rather than lines, so tapping them changes
            // nothing. The old selection is redrawn first to clear its highlight, then the new
            // one. position indexes data, so headerLayoutCount is added to get the adapter
            // position.
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                if (item.id != "0" && item.id != "1") {
                    val lastSelectedId = selectedId
                    data.forEachIndexed { index, circuitItem ->
                        if (circuitItem.id == lastSelectedId) {
                            notifyItemChanged(index + headerLayoutCount)
                        }
                    }
                    selectedId = item.id
                    notifyItemChanged(position + headerLayoutCount)
                }
            }
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemBomDesignCircuitBinding,
            item: CircuitItem
        ) {
            // The highlight follows selectedId, so any change to it needs notifyItemChanged for
            // both the old row and the new one.
            if (item.id == selectedId) {
                binding.cardRoot.setCardBackgroundColor(context.attrColor(R.attr.colorSecondaryContainer))
            } else {
                binding.cardRoot.setCardBackgroundColor(Color.TRANSPARENT)
            }
            binding.ivColor.setImageResource(item.colorRes)
            binding.tvTitle.text = item.title
            // The two fixed-state entries get the outline colour, in keeping with their not being
            // selectable.
            if (item.id == "0" || item.id == "1") {
                binding.tvTitle.setTextColorAttr(R.attr.colorOutline)
            } else {
                binding.tvTitle.setTextColorAttr(R.attr.colorOnSurface)
            }
        }
    }

    /**
     * Lazy so the palette list stays hidden until first used. The first access attaches the
     * adapter and makes the list visible. That happens in update() only in circuit mode, or on the
     * first touch in circuit mode.
     */
    private val circuitAdapter: CircuitAdapter by lazy {
        CircuitAdapter().also {
            binding.recyclerCircuitView.adapter = it
            binding.recyclerCircuitView.visible()
        }
    }

    private class CanvasAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bom_design_canvas) {
        private var canvasData: List<String>? = null
        private var design: OrderDesignEntity? = null
        var isTop = true
        /**
         * Takes this grid's slice of the flat list, using h = max(v, 1) columns. The upper grid
         * holds the first (arrange - 1) rows, capped at allCount, and the lower grid holds the
         * rest. For allCount = 20, arrange = 3, v = 4: offset = 8, so the upper grid gets indexes
         * 0..7 and the lower grid gets 8..19. The two counts always add up to allCount, so joining
         * upper then lower restores the original order.
         */
        fun setNewInstance(design: OrderDesignEntity?, data: List<String>?) {
            this.design = design
            this.canvasData = data
            val allCount = design?.all_count ?: 0
            val arrange = design?.arrange ?: 0
            val v = design?.v ?: 1
            val h = Math.max(v, 1)
            // recyclerViewOrNull resolves because the lazy property attaches the adapter before
            // this is first called. A new layout manager on each call lets the column count follow
            // the latest design.
            recyclerViewOrNull?.layoutManager = GridLayoutManager(context, h)
            if (arrange > 0) {
                val offset = (arrange - 1) * h
                if (isTop) {
                    // Mutable lists are passed because the touch listeners overwrite cells in data
                    // by index.
                    this.setNewInstance(MutableList(min(allCount, offset)) { data?.getOrNull(it) ?: "0" })
                } else {
                    // arrange = 1 gives offset 0, so the upper grid is empty and the lower grid
                    // takes every cell. An offset beyond allCount leaves the lower grid empty.
                    this.setNewInstance(MutableList(max(0, allCount - offset)) {
                        data?.getOrNull(min(allCount, offset) + it) ?: "0"
                    })
                }
            } else {
                // With no arrange row, the upper grid takes all allCount cells and the lower grid
                // is emptied.
                if (isTop)
                    this.setNewInstance(MutableList(allCount) { data?.getOrNull(it) ?: "0" })
                else
                    this.setNewInstance(mutableListOf<String>())
            }
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val view = holder.itemView as RatioFrameLayout
            // Maps a cell value to its colour, using the same colours as the palette entries with
            // the same ids. Any value outside "0".."19" draws transparent.
            val colorRes = when (item) {
                "0" -> R.color.designBomEnable
                "1" -> R.color.designBomDisable
                "2" -> R.color.designBom2
                "3" -> R.color.designBom3
                "4" -> R.color.designBom4
                "5" -> R.color.designBom5
                "6" -> R.color.designBom6
                "7" -> R.color.designBom7
                "8" -> R.color.designBom8
                "9" -> R.color.designBom9
                "10" -> R.color.designBom10
                "11" -> R.color.designBom11
                "12" -> R.color.designBom12
                "13" -> R.color.designBom13
                "14" -> R.color.designBom14
                "15" -> R.color.designBom15
                "16" -> R.color.designBom16
                "17" -> R.color.designBom17
                "18" -> R.color.designBom18
                "19" -> R.color.designBom19
                else -> android.R.color.transparent
            }
            view.setBackgroundResource(colorRes)
            // Vertical grid cells use the ratio (1f, 2f). The transverse grid passes it reversed.
            view.setSizeRatio(1f, 2f)
        }

        /**
         * Partial updates with the "changeColor" payload rebind the whole cell, which is all a
         * colour change needs.
         */
        override fun convert(holder: BaseViewHolder, item: String, payloads: List<Any>) {
            convert(holder, item)
        }
    }

    private val canvasAdapter: CanvasAdapter by lazy {
        CanvasAdapter().also {
            binding.recyclerCanvasView.adapter = it
        }
    }

    private class CanvasTransverseAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bom_design_canvas) {
        private var canvasData: List<String>? = null
        private var design: OrderDesignEntity? = null
        /**
         * Transverse cells start at index allCount of the flat list, right after the upper and
         * lower grids, and there are t * h_count of them. For allCount = 20, t = 2, h_count = 3,
         * the grid shows indexes 20..25 in 3 columns.
         */
        fun setNewInstance(design: OrderDesignEntity?, data: List<String>?) {
            this.design = design
            this.canvasData = data
            val allCount = design?.all_count ?: 0
            val tCount = design?.t ?: 0
            // When h_count is null the layout manager is left as it was, and the list is empty
            // because its size is multiplied by 0.
            design?.h_count?.let {
                recyclerViewOrNull?.layoutManager = GridLayoutManager(context, max(1, it))
            }
            this.setNewInstance(MutableList(tCount * (design?.h_count ?: 0)) {
                data?.getOrNull(allCount + it) ?: "0"
            })
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val view = holder.itemView as RatioFrameLayout
            val colorRes = when (item) {
                "0" -> R.color.designBomEnable
                "1" -> R.color.designBomDisable
                "2" -> R.color.designBom2
                "3" -> R.color.designBom3
                "4" -> R.color.designBom4
                "5" -> R.color.designBom5
                "6" -> R.color.designBom6
                "7" -> R.color.designBom7
                "8" -> R.color.designBom8
                "9" -> R.color.designBom9
                "10" -> R.color.designBom10
                "11" -> R.color.designBom11
                "12" -> R.color.designBom12
                "13" -> R.color.designBom13
                "14" -> R.color.designBom14
                "15" -> R.color.designBom15
                "16" -> R.color.designBom16
                "17" -> R.color.designBom17
                "18" -> R.color.designBom18
                "19" -> R.color.designBom19
                else -> android.R.color.transparent
            }
            view.setBackgroundResource(colorRes)
            // Reverses the vertical grids' ratio, so transverse cells lie the other way.
            view.setSizeRatio(2f, 1f)
        }

        override fun convert(holder: BaseViewHolder, item: String, payloads: List<Any>) {
            convert(holder, item)
        }
    }

    private val canvasTransverseAdapter: CanvasTransverseAdapter by lazy {
        CanvasTransverseAdapter().also {
            binding.recyclerCanvasTransverseView.adapter = it
        }
    }

    private val canvas2Adapter: CanvasAdapter by lazy {
        CanvasAdapter().also {
            it.isTop = false
            binding.recyclerCanvas2View.adapter = it
        }
    }

    private class PictureAdapter :
        BindingAdapter<String, ItemBomDesignPictureBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemBomDesignPictureBinding,
            item: String
        ) {
            // Loads a thumbnail resized to 200x200 by appending processing parameters to the URL.
            // The viewer opened on click uses the unmodified URL.
            binding.ivPicture.load(item + "?x-oss-process=image/resize,w_200,h_200/auto-orient,1/quality,q_90/format,jpg")
            holder.itemView.doOnClick {
                // Opening the viewer needs the view's context to resolve to an AppCompatActivity;
                // otherwise the cast throws.
                PhotoViewer.setClickSingleImg(item, binding.ivPicture)
                    .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                        // The viewer hands image loading back here. The full image is fetched
                        // through the shared Coil loader and set on the view when it arrives.
                        override fun show(iv: ImageView, url: String) {
                            val request = ImageRequest.Builder(context)
                                .data(url)
                                .target { iv.setImageDrawable(it) }
                                .build()
                            Coil.imageLoader(context).enqueue(request)
                        }
                    })
                    .start(getActivity(context) as AppCompatActivity)
            }
        }
    }

    /**
     * Lazy, so the 4 dp spacing and the adapter are attached together, once, on first use.
     */
    private val pictureAdapter: PictureAdapter by lazy {
        PictureAdapter().also {
            binding.recyclerBracketView.divider {
                asSpace().size(dp2px(4f))
            }
            binding.recyclerBracketView.adapter = it
        }
    }

    /**
     * Same setup as pictureAdapter, for the support_pic_xj list shown in the details strip.
     */
    private val pictureXJAdapter: PictureAdapter by lazy {
        PictureAdapter().also {
            binding.recyclerBracketDetailsView.divider {
                asSpace().size(dp2px(4f))
            }
            binding.recyclerBracketDetailsView.adapter = it
        }
    }

    /**
     * Runs during construction, before the constructor body installs the touch listeners that use
     * it. It sets vertical orientation, inflates the layout into this view and binds it.
     */
    private val binding = let {
        orientation = VERTICAL
        inflate(context, R.layout.view_bom_design, this)
        ViewBomDesignBinding.bind(this)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other two constructors delegate here, so each instance installs its listeners once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Drag-to-paint over the upper grid. Returning true from every event stops the list from
        // handling the gesture itself. currentPosition remembers the last cell edited in this
        // gesture, so moving within one cell does not flip it back and forth. ACTION_UP resets it,
        // so the next touch can edit the same cell again.
        binding.recyclerCanvasView.setOnTouchListener(object : OnTouchListener {
            var currentPosition = -1
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    currentPosition = -1
                    return true
                }
                val view = binding.recyclerCanvasView.findChildViewUnder(
                    event.x, event.y
                )
                if (view != null) {
                    val position =
                        binding.recyclerCanvasView.getChildViewHolder(view).bindingAdapterPosition
                    if (currentPosition != position) {
                        currentPosition = position
                        // Count mode toggles cells: "0" becomes "1", and any other value becomes
                        // "0".
                        if (type == TYPE_WRITE_COUNT) {
                            if (canvasAdapter.data[position] == "0") {
                                canvasAdapter.data[position] = "1"
                            } else {
                                canvasAdapter.data[position] = "0"
                            }
                            canvasAdapter.notifyItemChanged(position, "changeColor")
                            updateCanvasDataOnAdapter()
                        } else if (type == TYPE_CIRCUIT_DIAGRAM) {
                            // In circuit mode, cells marked "1" are locked and never repainted.
                            if (canvasAdapter.data[position] == "1") {
                                return true
                            }
                            // currentPosition is already set at this point, so the toast shows
                            // once per cell entered, not on every move inside it.
                            if (circuitAdapter.selectedId == null) {
                                showToast("请先选择线路")
                                return true
                            }
                            // Painting a cell with the line it already has clears it back to "0",
                            // so a second pass erases it.
                            if (circuitAdapter.selectedId == canvasAdapter.data[position]) {
                                canvasAdapter.data[position] = "0"
                            } else {
                                canvasAdapter.data[position] = circuitAdapter.selectedId!!
                            }
                            canvasAdapter.notifyItemChanged(position, "changeColor")
                            // Rebuilds canvasData from all three grids, not only this one.
                            updateCanvasDataOnAdapter()
                        }
                    }
                }
                return true
            }
        })
        // Same handling as the upper grid, applied to the transverse grid's list.
        binding.recyclerCanvasTransverseView.setOnTouchListener(object : OnTouchListener {
            var currentPosition = -1
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    currentPosition = -1
                    return true
                }
                val view = binding.recyclerCanvasTransverseView.findChildViewUnder(
                    event.x, event.y
                )
                if (view != null) {
                    val position =
                        binding.recyclerCanvasTransverseView.getChildViewHolder(view).bindingAdapterPosition
                    if (currentPosition != position) {
                        currentPosition = position
                        if (type == TYPE_WRITE_COUNT) {
                            if (canvasTransverseAdapter.data[position] == "0") {
                                canvasTransverseAdapter.data[position] = "1"
                            } else {
                                canvasTransverseAdapter.data[position] = "0"
                            }
                            canvasTransverseAdapter.notifyItemChanged(position, "changeColor")
                            updateCanvasDataOnAdapter()
                        } else if (type == TYPE_CIRCUIT_DIAGRAM) {
                            if (canvasTransverseAdapter.data[position] == "1") {
                                return true
                            }
                            if (circuitAdapter.selectedId == null) {
                                showToast("请先选择线路")
                                return true
                            }
                            if (circuitAdapter.selectedId == canvasTransverseAdapter.data[position]) {
                                canvasTransverseAdapter.data[position] = "0"
                            } else {
                                canvasTransverseAdapter.data[position] =
                                    circuitAdapter.selectedId!!
                            }
                            canvasTransverseAdapter.notifyItemChanged(position, "changeColor")
                            updateCanvasDataOnAdapter()
                        }
                    }
                }
                return true
            }
        })
        // Same handling again, applied to the lower grid's list.
        binding.recyclerCanvas2View.setOnTouchListener(object : OnTouchListener {
            var currentPosition = -1
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    currentPosition = -1
                    return true
                }
                val view = binding.recyclerCanvas2View.findChildViewUnder(
                    event.x, event.y
                )
                if (view != null) {
                    val position =
                        binding.recyclerCanvas2View.getChildViewHolder(view).bindingAdapterPosition
                    if (currentPosition != position) {
                        currentPosition = position
                        if (type == TYPE_WRITE_COUNT) {
                            if (canvas2Adapter.data[position] == "0") {
                                canvas2Adapter.data[position] = "1"
                            } else {
                                canvas2Adapter.data[position] = "0"
                            }
                            canvas2Adapter.notifyItemChanged(position, "changeColor")
                            updateCanvasDataOnAdapter()
                        } else if (type == TYPE_CIRCUIT_DIAGRAM) {
                            if (canvas2Adapter.data[position] == "1") {
                                return true
                            }
                            if (circuitAdapter.selectedId == null) {
                                showToast("请先选择线路")
                                return true
                            }
                            if (circuitAdapter.selectedId == canvas2Adapter.data[position]) {
                                canvas2Adapter.data[position] = "0"
                            } else {
                                canvas2Adapter.data[position] = circuitAdapter.selectedId!!
                            }
                            canvas2Adapter.notifyItemChanged(position, "changeColor")
                            updateCanvasDataOnAdapter()
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * The order must match the slicing in the adapters' setNewInstance: upper, then lower, then
     * transverse. The result has allCount + t * h_count entries even when the incoming canvasData
     * was shorter, because missing cells were filled with "0".
     */
    private fun updateCanvasDataOnAdapter() {
        val newList = mutableListOf<String>()
        newList.addAll(canvasAdapter.data)
        newList.addAll(canvas2Adapter.data)
        newList.addAll(canvasTransverseAdapter.data)
        canvasData = newList
        onCanvasChangedListener?.invoke(newList)
    }

    /**
     * Call after setting type, designData and canvasData. designData must be non-null, or the !!
     * below throws. Rebuilding the grids from canvasData loses no edits, because each edit was
     * already written back to it.
     */
    fun update() {
        binding.tvTip.text = when (type) {
            TYPE_CIRCUIT_DIAGRAM -> "请选择线路颜色，并在组件中填充线路示意"
            else -> "此图为组件安装块数示意图，组件接线参考组串接线图，实际横排组件安装位置参考支架图。不得安装于最上排或者最下排"
        }
        canvasAdapter.setNewInstance(designData, canvasData)
        canvas2Adapter.setNewInstance(designData, canvasData)
        canvasTransverseAdapter.setNewInstance(designData, canvasData)
        // In circuit mode the selection is cleared. On the first call this also creates the
        // palette and shows it.
        if (type == TYPE_CIRCUIT_DIAGRAM) circuitAdapter.selectedId = null
        binding.tvA.text = "A边：${designData!!.bracket_a}mm"
        binding.tvB.text = "B边：${designData!!.bracket_b}mm"
        // Each photo strip and its heading are shown only when the strip's list is non-empty. An
        // empty or null list hides both.
        if (!designData!!.support_pic.isNullOrEmpty()) {
            binding.tvBracket.visible()
            binding.recyclerBracketView.visible()
            pictureAdapter.setNewInstance(designData!!.support_pic?.toMutableList())
        } else {
            binding.tvBracket.gone()
            binding.recyclerBracketView.gone()
        }
        if (!designData!!.support_pic_xj.isNullOrEmpty()) {
            binding.tvBracketDetails.visible()
            binding.recyclerBracketDetailsView.visible()
            pictureXJAdapter.setNewInstance(designData!!.support_pic_xj?.toMutableList())
        } else {
            binding.tvBracketDetails.gone()
            binding.recyclerBracketDetailsView.gone()
        }
    }
}
