/*
 * Backs an editable grid of media thumbnails in a RecyclerView. While editable and below maxCount
 * real items, it keeps one trailing placeholder row, a MediaBean with isAdd set. Every add and
 * remove override inserts before that placeholder or trims or restores it, then notifies the
 * change listener. Tapping the placeholder opens a picker limited to the remaining slots, and
 * picked files enter WAITING_UPLOAD. Binding such a row starts an upload in adapterScope that
 * moves it through UPLOADING to NORMAL or UPLOAD_FAILED and rebinds it. Tapping a finished row
 * opens a full-screen viewer over the real items.
 */
package com.zenrevia.common.media

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.R
import com.zenrevia.common.databinding.ItemMediaPickerBinding
import com.zenrevia.common.utils.OSSHelper
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.adapter.BindingHolder
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import java.io.File

/**
 * maxCount limits real items, not rows: the placeholder exists only while fewer than maxCount real
 * items are present, so the list never holds more than maxCount rows in editable mode.
 */
class MediaPickerAdapter(
    isEditable: Boolean,
    @PickerType
    var pickerType: Int,
    var maxCount: Int = 10
) : BindingAdapter<MediaBean, ItemMediaPickerBinding>() {
    /**
     * Restricts pickerType to the four companion constants, which pickerMedia switches on to
     * choose which picker to open.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(TYPE_ALL, TYPE_PICTURE, TYPE_VIDEO, TYPE_CAMERA_PICTURE)
    annotation class PickerType

    /**
     * Toggling edit mode adds or drops the placeholder. For example, with maxCount 3 and two real
     * items, turning editing on gives three rows, and turning it off removes the trailing
     * placeholder.
     */
    var isEditable = isEditable
        set(value) {
            val old = field
            field = value
            if (old != value) {
                // The placeholder follows the new mode, and every data row is rebound so the
                // clear buttons follow it too.
                if (value && data.size < maxCount && (data.isEmpty() || !data.last().isAdd)) {
                    super.addData(MediaBean())
                } else if (!value && data.isNotEmpty() && data.last().isAdd) {
                    super.removeAt(data.lastIndex)
                }
                // Rows are offset by headerLayoutCount, so the rebind range starts after any
                // header rows.
                notifyItemRangeChanged(headerLayoutCount, data.size)
            }
        }
    private var changedListener: OnChangeListener? = null

    interface OnChangeListener {
        fun onChanged()
    }

    /**
     * A SupervisorJob keeps one failed upload from cancelling the other uploads or the scope
     * itself.
     */
    private val adapterJob = SupervisorJob()

    /**
     * Uploads run on the main dispatcher, and immediate dispatch runs their code at once when the
     * caller is already on the main thread.
     */
    private val adapterScope: CoroutineScope = CoroutineScope(adapterJob + Dispatchers.Main.immediate)

    /**
     * Feeds the full-screen viewer. A local file path takes priority. Otherwise, a remote value
     * starting with http is loaded as is, any other remote value is prefixed with a fixed host,
     * and an empty one enqueues a request with null data.
     */
    private val imageLoader = ImageLoader<MediaBean> { imageView, media ->
        media.localMedia?.let {
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(it.availablePath)
                    .target(imageView)
                    .build()
            )
        } ?: {
            // Runs only when localMedia is null; the braces after the elvis form a lambda that the
            // trailing parentheses invoke immediately.
            val remoteMedia = media.remoteMedia
            if (remoteMedia.isNullOrEmpty()) {
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(null)
                        .target(imageView)
                        .build()
                )
            } else if (remoteMedia.startsWith("http")) {
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(remoteMedia)
                        .target(imageView)
                        .placeholder(R.color.outline)
                        .build()
                )
            } else {
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data("https://img.example/" + remoteMedia)
                        .target(imageView)
                        .placeholder(R.color.outline)
                        .build()
                )
            }
        }()
    }

    /**
     * An adapter created as editable starts with one placeholder, so an empty picker still shows
     * the add tile.
     */
    init {
        if (isEditable) {
            super.addData(arrayListOf(MediaBean()))
        }
    }

    fun setOnChangedListener(block: OnChangeListener) {
        changedListener = block
    }

    fun removeOnChangedListener() {
        changedListener = null
    }

    /**
     * The given list is expected to hold only real items, because a placeholder is appended
     * without checking whether one is already there.
     */
    override fun setNewInstance(list: MutableList<MediaBean>?) {
        super.setNewInstance(list)
        if (isEditable && data.size < maxCount) {
            super.addData(MediaBean())
        }
        changedListener?.onChanged()
    }

    /**
     * Inserts at size - 1, just before the placeholder. With maxCount 3, adding b to [a, +] gives
     * [a, b, +]. Adding c then gives [a, b, c, +], four rows, so the trailing placeholder is
     * dropped, leaving [a, b, c].
     */
    override fun addData(data: MediaBean) {
        if (isEditable) {
            super.addData(this.data.size - 1, data)
            if (this.data.size > maxCount && this.data.last().isAdd) {
                super.removeAt(this.data.lastIndex)
            }
        } else {
            super.addData(data)
        }
        changedListener?.onChanged()
    }

    /**
     * Same before-placeholder insertion for a batch. Only the one placeholder row is trimmed, so a
     * batch is expected to fit in the remaining slots, as pickerMedia ensures by asking for
     * maxCount - getRealSize() items.
     */
    override fun addData(newData: Collection<MediaBean>) {
        if (isEditable) {
            super.addData(data.size - 1, newData)
            if (data.size > maxCount && data.last().isAdd) {
                super.removeAt(data.lastIndex)
            }
        } else {
            super.addData(newData)
        }
        changedListener?.onChanged()
    }

    /**
     * The caller chooses the position, and the only correction made afterwards is dropping the
     * placeholder once the real items fill maxCount.
     */
    override fun addData(position: Int, data: MediaBean) {
        super.addData(position, data)
        if (isEditable && this.data.size > maxCount && this.data.last().isAdd) {
            super.removeAt(this.data.lastIndex)
        }
        changedListener?.onChanged()
    }

    override fun addData(position: Int, newData: Collection<MediaBean>) {
        super.addData(position, newData)
        if (isEditable && data.size > maxCount && data.last().isAdd) {
            super.removeAt(data.lastIndex)
        }
        changedListener?.onChanged()
    }

    /**
     * After a removal, the placeholder is restored when there is room again and none is last. With
     * maxCount 3, removing b from [a, b, c] gives [a, c], and since 2 <= 2 a placeholder is
     * appended, giving [a, c, +].
     */
    override fun remove(data: MediaBean) {
        super.remove(data)
        if (isEditable && (this.data.size <= maxCount - 1 && (this.data.isEmpty() || !this.data.last().isAdd))) {
            super.addData(MediaBean())
        }
        changedListener?.onChanged()
    }

    /**
     * Positional form of remove, with the same placeholder restoration rule.
     */
    override fun removeAt(position: Int) {
        super.removeAt(position)
        if (isEditable && (data.size <= maxCount - 1 && (data.isEmpty() || !data.last().isAdd))) {
            super.addData(MediaBean())
        }
        changedListener?.onChanged()
    }

    /**
     * Returns only real items, for callers and for the viewer; the placeholder is excluded.
     */
    fun getRealData() = data.filter { !it.isAdd }

    /**
     * Counts real items. pickerMedia uses this count to work out how many more the picker may
     * return.
     */
    fun getRealSize() = data.count { !it.isAdd }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<ItemMediaPickerBinding> {
        val binding = ItemMediaPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingHolder(binding)
    }

    /**
     * Marks the list as fixed-size before the base adapter attaches.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * 脱离 RecyclerView 时，取消 job 任务。
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancelling the scope's children stops any uploads still running. The scope stays
        // usable, so uploads started after a reattach still run.
        adapterScope.coroutineContext.cancelChildren()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Binds in three passes: the thumbnail and clear-button visibility, then the upload overlay
     * for mediaState, then a click handler. The uploading state overrides the clear-button
     * visibility set in the first pass.
     */
    override fun convert(holder: BaseViewHolder, binding: ItemMediaPickerBinding, item: MediaBean) {
        binding.run {
            when {
                item.isAdd -> {
                    ivImage.load(R.drawable.ic_media_add_camera)
                    ivClear.gone()
                }
                item.localMedia != null -> {
                    ivImage.load(item.localMedia!!.availablePath)
                    ivClear.isVisible = isEditable
                }
                else -> {
                    // Remote thumbnails get a fixed image-processing query appended so a reduced
                    // version is requested. Values without http are prefixed with the same fixed
                    // host the viewer loader uses.
                    item.remoteMedia.let {
                        val view = ivImage
                        if (it.isNullOrEmpty()) {
                            view.load(null as? String?)
                        } else if (it.startsWith("http")) {
                            view.load(it.plus("?x-oss-process=image/resize,w_200,h_200/auto-orient,1/quality,q_90/format,jpg"))
                        } else {
                            val remote = "https://img.example/"
                                .plus(it)
                                .plus("?x-oss-process=image/resize,w_200,h_200/auto-orient,1/quality,q_90/format,jpg")
                            view.load(remote)
                        }
                    }
                    ivClear.isVisible = isEditable
                }
            }

            when (item.mediaState) {
                MediaBean.MediaState.WAITING_UPLOAD -> {
                    layoutUpload.gone()
                    // Binding a waiting local item without a remote value starts its upload.
                    // uploadFile sets UPLOADING straight away, so later rebinds of the same item
                    // do not start it again.
                    if (!item.isAdd && item.localMedia != null && item.remoteMedia.isNullOrEmpty()) {
                        uploadFile(holder.bindingAdapterPosition, item)
                    }
                }
                // Hides the clear button during an upload, so the row cannot be deleted
                // mid-transfer.
                MediaBean.MediaState.UPLOADING -> {
                    ivUpload.setImageResource(R.drawable.ic_upload)
                    layoutUpload.visible()
                    progressUpload.visible()
                    tvUpload.gone()
                    ivClear.gone()
                }
                // A failed row keeps its clear button and shows the retry label. The tap handler
                // below performs the retry.
                MediaBean.MediaState.UPLOAD_FAILED -> {
                    ivUpload.setImageResource(R.drawable.ic_upload_failed)
                    layoutUpload.visible()
                    progressUpload.gone()
                    tvUpload.visible()
                    tvUpload.text = "点击重试"
                }
                MediaBean.MediaState.NORMAL -> {
                    layoutUpload.gone()
                }
            }

            // The delete action goes through remove, which restores the placeholder when needed,
            // and then asks the list to lay out again. The cancel item has no callback and only
            // closes the menu.
            ivClear.doOnClick {
                popupMenu {
                    setFixedWidth(ivImage.width)
                    setDropdownGravity(Gravity.END)
                    setOverlapAnchor(true)
                    section {
                        item {
                            setLabel("删除")
                            setLabelColor(attrColor(context, R.attr.colorError))
                            setCallback {
                                remove(item)
                                recyclerViewOrNull?.requestLayout()
                            }
                        }
                        item {
                            setLabel("取消")
                        }
                    }
                }.show(context, ivImage)
            }
        }
        // Rows are recycled, so a click handler is set or cleared on every bind to match the
        // current item and state.
        if (item.isAdd) {
            holder.itemView.doOnClick {
                pickerMedia()
            }
        } else if (item.mediaState == MediaBean.MediaState.UPLOAD_FAILED) {
            // A retry needs the local file, so a failed row without localMedia ignores taps.
            holder.itemView.doOnClick {
                item.localMedia ?: return@doOnClick
                uploadFile(holder.bindingAdapterPosition, item)
            }
        } else if (item.mediaState == MediaBean.MediaState.UPLOADING) {
            // Taps do nothing while an upload is in progress.
            holder.itemView.setOnClickListener(null)
        } else {
            if (item.localMedia != null || !item.remoteMedia.isNullOrEmpty()) {
                holder.itemView.doOnClick {
                    // Opens the viewer over getRealData, starting at this row's adapter position
                    // and animating from its thumbnail.
                    StfalconImageViewer.Builder(context, getRealData(), imageLoader)
                        .apply {
                            withHiddenStatusBar(false)
                            withStartPosition(holder.bindingAdapterPosition)
                            withTransitionFrom(holder.getView(R.id.iv_image))
                        }
                        .also { builder ->
                            var viewer: StfalconImageViewer<MediaBean>? = null
                            val adapter = this@MediaPickerAdapter
                            // As the user swipes, the transition target moves to the thumbnail of
                            // the new position, so closing the viewer animates back to the
                            // matching row. A row that is not currently laid out yields no view
                            // and is skipped. The listener reads viewer lazily, after show has
                            // assigned it.
                            viewer = builder.withImageChangeListener { position ->
                                (adapter.getViewByPosition(
                                    position,
                                    R.id.iv_image
                                ) as? ImageView)?.let { viewer?.updateTransitionImage(it) }
                            }.show()
                        }
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Every branch asks its picker for at most the free slots, maxCount - getRealSize(). It wraps
     * each result as a WAITING_UPLOAD bean and adds the batch through addData, and binding those
     * rows then starts their uploads. A cancelled pick changes nothing.
     */
    private fun pickerMedia() {
        when (pickerType) {
            TYPE_ALL -> MediaPickerManager.all(
                context,
                maxCount - getRealSize(),
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            val beans = arrayListOf<MediaBean>()
                            result.forEach {
                                beans.add(MediaBean(localMedia = it, mediaState = MediaBean.MediaState.WAITING_UPLOAD))
                            }
                            addData(beans)
                        }
                    }

                    override fun onCancel() {}
                })
            TYPE_PICTURE -> MediaPickerManager.picture(
                context,
                maxCount - getRealSize(),
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            val beans = arrayListOf<MediaBean>()
                            result.forEach {
                                beans.add(MediaBean(localMedia = it, mediaState = MediaBean.MediaState.WAITING_UPLOAD))
                            }
                            addData(beans)
                        }
                    }

                    override fun onCancel() {}
                })
            TYPE_VIDEO -> MediaPickerManager.video(
                context,
                maxCount - getRealSize(),
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            val beans = arrayListOf<MediaBean>()
                            result.forEach {
                                beans.add(MediaBean(localMedia = it, mediaState = MediaBean.MediaState.WAITING_UPLOAD))
                            }
                            addData(beans)
                        }
                    }

                    override fun onCancel() {}
                })
            TYPE_CAMERA_PICTURE -> MediaPickerManager.cameraPicture(
                context,
                maxCount - getRealSize(),
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            val beans = arrayListOf<MediaBean>()
                            result.forEach {
                                beans.add(MediaBean(localMedia = it, mediaState = MediaBean.MediaState.WAITING_UPLOAD))
                            }
                            addData(beans)
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * Marks the item UPLOADING at once, so the row shows progress and is not uploaded twice. The
     * rebind is posted because this runs inside convert, and RecyclerView rejects change
     * notifications while it is computing a layout.
     */
    private fun uploadFile(position: Int, item: MediaBean) {
        val file = File(item.localMedia!!.availablePath)
        item.mediaState = MediaBean.MediaState.UPLOADING
        // 通过 post 延后刷新该条目
        recyclerViewOrNull?.post {
            notifyItemChanged(headerLayoutCount + position)
            changedListener?.onChanged()
        }
        // An empty result is treated as a failure. A non-empty result is stored as remoteMedia,
        // and the state becomes NORMAL. The error callback only sets UPLOAD_FAILED and leaves
        // remoteMedia unchanged. Both callbacks rebind the row using the position captured when
        // the upload started.
        OSSHelper.upload(context, adapterScope, file,
            {
                if (it.isEmpty()) {
                    item.mediaState = MediaBean.MediaState.UPLOAD_FAILED
                    item.remoteMedia = it
                } else {
                    item.mediaState = MediaBean.MediaState.NORMAL
                    item.remoteMedia = it
                }
                recyclerViewOrNull?.post {
                    notifyItemChanged(headerLayoutCount + position)
                    changedListener?.onChanged()
                }
            },
            {
                item.mediaState = MediaBean.MediaState.UPLOAD_FAILED
                recyclerViewOrNull?.post {
                    notifyItemChanged(headerLayoutCount + position)
                    changedListener?.onChanged()
                }
            })
    }

    /**
     * Values allowed by PickerType, one per picker entry point in pickerMedia.
     */
    companion object {
        const val TYPE_ALL = 0
        const val TYPE_PICTURE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_CAMERA_PICTURE = 3
    }
}
