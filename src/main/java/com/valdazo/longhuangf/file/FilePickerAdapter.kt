/*
 * Shows a list of picked or remote files with an optional trailing "add" row, uploading newly
 * picked local files and downloading remote ones on tap. Every add and remove override keeps one
 * placeholder FileBean at the end while editing is on and fewer than maxCount rows exist. convert
 * starts an upload for rows in WAITING_UPLOAD and wires taps to the picker, a retry, a viewer
 * intent or a download, depending on the row's state. Uploads and downloads change the shared
 * FileBean's fileState, then post refreshItem plus the change listener to the RecyclerView.
 * Coroutines run in adapterScope, whose children are cancelled on detach.
 */
package com.valdazo.longhuangf.file

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.databinding.ItemFilePickerBinding
import com.zenrevia.common.utils.OSSHelper
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.logE
import com.zenrevia.ext.visible
import com.zenrevia.pickerFile.BoxFilePicker
import com.zenrevia.pickerFile.model.FileItem
import com.hjq.permissions.XXPermissions
import com.valdazo.longhuangf.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zlc.season.downloadx.State
import zlc.season.downloadx.download
import java.io.File
import java.util.IdentityHashMap

class FilePickerAdapter(isEditable: Boolean, filterType: Array<out String>? = null, maxCount: Int = 10) :
    BindingAdapter<FileBean, ItemFilePickerBinding>() {

    interface OnChangeListener {
        fun onChanged()
    }

    /**
     * The setter body runs only when the value actually differs; change is true when old and new
     * are equal.
     */
    var isEditable: Boolean = isEditable
        set(value) {
            val change = field == value
            field = value
            if (!change) {
                // Turning editing off drops the trailing placeholder. Turning it on appends one if
                // there is room. super calls skip this class's placeholder checks and listener.
                if (!value && data.lastOrNull()?.isAdd == true) super.removeAt(data.lastIndex)
                if (value && data.size < maxCount && data.lastOrNull()?.isAdd != true) super.addData(FileBean())
                // Rebinds every row after the header so the clear icon's visibility follows the
                // new flag.
                notifyItemRangeChanged(headerLayoutCount, data.size)
            }
        }

    var maxCount = maxCount

    init {
        if (isEditable) {
            // A no-arg FileBean is the add placeholder that the rest of the class detects through
            // isAdd.
            super.addData(arrayListOf(FileBean()))
        }
    }

    private var changedListener: OnChangeListener? = null

    var filterType: Array<out String>? = filterType
    /**
     * SupervisorJob keeps one failed upload or download coroutine from cancelling its siblings.
     * Main.immediate runs launched work on the main thread, without redispatching when already
     * there.
     */
    private val adapterJob = SupervisorJob()
    private val adapterScope = CoroutineScope(adapterJob + Dispatchers.Main.immediate)
    /**
     * Keyed by reference, to match refreshItem's === lookup, so two beans that compare equal still
     * get separate download jobs.
     */
    private val downloadJobs = IdentityHashMap<FileBean, Job>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun setOnChangedListener(block: OnChangeListener) {
        changedListener = block
    }

    fun removeOnChangedListener() {
        changedListener = null
    }

    override fun setNewInstance(list: MutableList<FileBean>?) {
        super.setNewInstance(list)
        // Replacing the list re-appends the placeholder only when editing and below the limit,
        // e.g. maxCount 10 with 10 new files gets none.
        if (isEditable && data.size < maxCount) {
            super.addData(FileBean())
        }
        changedListener?.onChanged()
    }

    override fun addData(data: FileBean) {
        if (isEditable) {
            // Inserts before the last row, which while editing is expected to be the placeholder,
            // so new files stay ahead of it.
            super.addData(this.data.size - 1, data)
            // With maxCount 10 and 9 files plus the placeholder, adding one gives 11 rows ending
            // in the placeholder, which is then dropped, leaving 10 files.
            if (this.data.size > maxCount && this.data.last().isAdd)
                super.removeAt(this.data.lastIndex)
        } else {
            super.addData(data)
        }
        changedListener?.onChanged()
    }

    override fun addData(newData: Collection<FileBean>) {
        if (isEditable) {
            // A batch goes in as one block before the placeholder. Only the placeholder is trimmed
            // afterwards, so real rows are never removed here.
            super.addData(this.data.size - 1, newData)
            if (this.data.size > maxCount && this.data.last().isAdd)
                super.removeAt(this.data.lastIndex)
        } else {
            super.addData(newData)
        }
        changedListener?.onChanged()
    }

    override fun addData(position: Int, data: FileBean) {
        super.addData(position, data)
        // Positional inserts apply the same limit: the placeholder is removed once the row count
        // exceeds maxCount.
        if (isEditable && this.data.size > maxCount && this.data.last().isAdd)
            super.removeAt(this.data.lastIndex)
        changedListener?.onChanged()
    }

    override fun addData(position: Int, newData: Collection<FileBean>) {
        super.addData(position, newData)
        if (isEditable && this.data.size > maxCount && this.data.last().isAdd)
            super.removeAt(this.data.lastIndex)
        changedListener?.onChanged()
    }

    override fun remove(data: FileBean) {
        super.remove(data)
        // After deleting from a full list of 10 files, 9 remain and none is a placeholder, so one
        // is appended. The isEmpty check covers removing the last row.
        if (isEditable && this.data.size < maxCount && (this.data.isEmpty() || !this.data.last().isAdd))
            super.addData(FileBean())
        changedListener?.onChanged()
    }

    override fun removeAt(position: Int) {
        super.removeAt(position)
        if (isEditable && this.data.size < maxCount && (this.data.isEmpty() || !this.data.last().isAdd))
            super.addData(FileBean())
        changedListener?.onChanged()
    }

    /**
     * Excludes the placeholder, so callers see only real local or remote files.
     */
    fun getRealData(): List<FileBean> = data.filter { !it.isAdd }

    fun getRealSize(): Int = data.count { !it.isAdd }

    override fun convert(holder: BaseViewHolder, binding: ItemFilePickerBinding, item: FileBean) {
        // The placeholder row shows no name and no clear button.
        if (item.isAdd) {
            binding.tvName.text = null
            binding.ivClear.gone()
        } else {
            when {
                item.file != null -> {
                    // A local file takes precedence over remoteFile for the displayed name.
                    binding.tvName.text = item.file!!.fileName ?: "未知文件名"
                    binding.ivClear.isVisible = isEditable
                }
                item.remoteFile.isNullOrEmpty() -> {
                    binding.tvName.text = "未知文件名"
                    binding.ivClear.visible()
                }
                else -> {
                    binding.tvName.text = getFileNameFromUrl(item.remoteFile!!)
                    binding.ivClear.isVisible = isEditable
                }
            }
        }
        // Besides setting the overlay, binding a WAITING_UPLOAD row with a local file and no
        // remote key starts its upload. uploadFile switches the state to UPLOADING at once, so
        // later rebinds do not start it again.
        when (item.fileState) {
            FileBean.FileState.WAITING_UPLOAD -> {
                binding.layoutUpload.gone()
                if (!item.isAdd && item.file != null && item.remoteFile.isNullOrEmpty()) {
                    uploadFile(item)
                }
            }
            FileBean.FileState.UPLOADING -> {
                binding.ivUpload.setImageResource(R.drawable.ic_upload)
                binding.layoutUpload.visible()
                binding.progressUpload.visible()
                binding.tvUpload.gone()
                // The clear button is hidden while a transfer runs, so the row cannot be deleted
                // mid-transfer.
                binding.ivClear.gone()
            }
            FileBean.FileState.UPLOAD_FAILED -> {
                binding.ivUpload.setImageResource(R.drawable.ic_upload_failed)
                binding.layoutUpload.visible()
                binding.progressUpload.gone()
                binding.tvUpload.visible()
                binding.tvUpload.setText("点击重新上传")
            }
            FileBean.FileState.DOWNLOADING -> {
                binding.ivUpload.setImageResource(R.drawable.ic_upload)
                binding.layoutUpload.visible()
                binding.progressUpload.visible()
                binding.tvUpload.gone()
                binding.ivClear.gone()
            }
            FileBean.FileState.DOWNLOAD_FAILED -> {
                binding.ivUpload.setImageResource(R.drawable.ic_upload_failed)
                binding.layoutUpload.visible()
                binding.progressUpload.gone()
                binding.tvUpload.visible()
                binding.tvUpload.setText("点击重新下载")
            }
            FileBean.FileState.NORMAL -> {
                binding.layoutUpload.gone()
            }
            else -> {
            }
        }
        // The clear button opens a menu anchored to the name, with the same width. Its delete
        // entry goes through remove(), which restores the placeholder and notifies the listener.
        binding.ivClear.doOnClick {
            popupMenu {
                fixedWidth = binding.tvName.width
                dropdownGravity = Gravity.END
                overlapAnchor = true
                section {
                    item {
                        label = "删除"
                        labelColor = context.attrColor(R.attr.colorError)
                        callback = {
                            remove(item)
                            recyclerViewOrNull?.requestLayout()
                        }
                    }
                    item {
                        label = "取消"
                    }
                }
            }.show(context, binding.tvName)
        }
        // 绑定事件
        if (item.isAdd) {
            // Every branch either sets or clears the row's click listener. Recycled holders would
            // otherwise keep the listener of the row they showed before.
            holder.itemView.doOnClick {
                pickerFile()
            }
        } else if (item.fileState == FileBean.FileState.UPLOAD_FAILED) {
            holder.itemView.doOnClick {
                if (item.file != null) {
                    uploadFile(item)
                }
            }
        } else if (item.fileState == FileBean.FileState.UPLOADING) {
            // Rows mid-transfer ignore taps, so no second transfer starts for the same file.
            holder.itemView.setOnClickListener(null)
        } else if (item.fileState == FileBean.FileState.DOWNLOADING) {
            holder.itemView.setOnClickListener(null)
        } else if (item.fileState == FileBean.FileState.DOWNLOAD_FAILED) {
            holder.itemView.doOnClick {
                if (!item.remoteFile.isNullOrEmpty()) {
                    downloadFile(item)
                }
            }
        } else {
            if (item.file != null) {
                holder.itemView.doOnClick {
                    // Opens a local file in an external viewer through a FileProvider content URI.
                    // The read-grant flag lets the viewer open that URI, and NEW_TASK allows
                    // starting from a non-activity context.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    val uri = FileProvider.getUriForFile(
                        context,
                        "com.valdazo.longhuangf.operation.provider",
                        File(item.file!!.filePath)
                    )
                    intent.setDataAndType(uri, item.file!!.mimeType)
                    context.startActivity(intent)
                }
            } else if (!item.remoteFile.isNullOrEmpty()) {
                // A row with only a remote key downloads the file on tap. On success the download
                // handler opens the file.
                holder.itemView.doOnClick {
                    downloadFile(item)
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    private fun pickerFile() {
        // Casting context to Activity requires the adapter's context to be an Activity.
        val picker = BoxFilePicker.with(context as Activity).apply {
            // Type filters are applied only when a non-empty array is set. Otherwise the picker
            // shows all types.
            filterType?.run { if (isNotEmpty()) filterTypes(*this) }
            // The picker is limited to the free slots, e.g. maxCount 10 with 7 real files allows
            // 3. With one slot or fewer it switches to single choice.
            maxCount(maxCount - getRealSize())
            if ((maxCount - getRealSize()) <= 1) singleChoose()
        }
        picker.forResult {
            if (it.isNotEmpty()) {
                val array = arrayListOf<FileBean>()
                it.forEach { item ->
                    array.add(FileBean(item, null, fileState = FileBean.FileState.WAITING_UPLOAD))
                }
                addData(array)
            }
        }
    }

    /**
     * Notifying looks the item up in the current data, since rows may have moved since bind or
     * click time, and adds the header count back. The row is refreshed on the RecyclerView's
     * thread through post.
     */
    private fun uploadFile(item: FileBean) {
        // Requires item.file to be non-null. Both callers check it before calling.
        val file = File(item.file!!.filePath)
        item.fileState = FileBean.FileState.UPLOADING
        recyclerViewOrNull?.post {
            refreshItem(item)
            changedListener?.onChanged()
        }
        OSSHelper.upload(context, adapterScope, file, {
            // An empty result string from the success callback counts as a failure. A non-empty
            // one is stored as remoteFile and the row becomes NORMAL.
            if (it.isEmpty()) {
                item.fileState = FileBean.FileState.UPLOAD_FAILED
                item.remoteFile = it
            } else {
                item.fileState = FileBean.FileState.NORMAL
                item.remoteFile = it
            }
            recyclerViewOrNull?.post {
                refreshItem(item)
                changedListener?.onChanged()
            }
        }, {
            // The second callback handles upload errors. The row stays retryable because it keeps
            // its local file.
            item.fileState = FileBean.FileState.UPLOAD_FAILED
            recyclerViewOrNull?.post {
                refreshItem(item)
                changedListener?.onChanged()
            }
        })
    }

    private fun downloadFile(item: FileBean) {
        // The download needs MANAGE_EXTERNAL_STORAGE. If it is denied, nothing changes and the row
        // keeps its state.
        XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request { _, allGranted ->
                if (allGranted) {
                    var url = item.remoteFile!!
                    // Values that do not start with "http" are treated as relative keys and given
                    // a fixed base address.
                    if (!url.startsWith("http")) {
                        url = "https://static.example/$url"
                    }
                    val fileName = getFileNameFromUrl(url)
                    // A URL without a usable last path segment, such as one ending in '/', marks
                    // the download failed without starting a task.
                    if (fileName == null) {
                        item.fileState = FileBean.FileState.DOWNLOAD_FAILED
                        recyclerViewOrNull?.post {
                            refreshItem(item)
                            changedListener?.onChanged()
                        }
                        return@request
                    }
                    val task = GlobalScope.download(url, fileName)
                    // Any earlier observer for this same bean is cancelled before a new one is
                    // stored, so only one job at a time updates the row.
                    downloadJobs.remove(item)?.cancel()
                    downloadJobs[item] = task.state().onEach { state ->
                        logE("--------------------")
                        logE("下载状态: $state")
                        logE("下载进度: ${state.progress.percentStr()}")
                        // Failed and Stopped map to DOWNLOAD_FAILED, which makes a tap retry.
                        // Waiting and Downloading both show as DOWNLOADING.
                        when (state) {
                            is State.Failed -> {
                                logE("下载失败")
                                item.fileState = FileBean.FileState.DOWNLOAD_FAILED
                                recyclerViewOrNull?.post {
                                    refreshItem(item)
                                    changedListener?.onChanged()
                                }
                            }
                            is State.Stopped -> {
                                logE("下载失败")
                                item.fileState = FileBean.FileState.DOWNLOAD_FAILED
                                recyclerViewOrNull?.post {
                                    refreshItem(item)
                                    changedListener?.onChanged()
                                }
                            }
                            is State.Downloading -> {
                                logE("下载中")
                                item.fileState = FileBean.FileState.DOWNLOADING
                                recyclerViewOrNull?.post {
                                    refreshItem(item)
                                    changedListener?.onChanged()
                                }
                            }
                            is State.Waiting -> {
                                logE("下载中")
                                item.fileState = FileBean.FileState.DOWNLOADING
                                recyclerViewOrNull?.post {
                                    refreshItem(item)
                                    changedListener?.onChanged()
                                }
                            }
                            is State.Succeed -> {
                                logE("下载成功")
                                val file = task.file()
                                // On success the downloaded file becomes the row's local file.
                                // From then on, taps open it directly instead of downloading
                                // again.
                                item.file = if (file != null) FileItem(file) else null
                                item.fileState = FileBean.FileState.NORMAL
                                if (item.file != null) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.apply {
                                        addCategory(Intent.CATEGORY_DEFAULT)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                    val uri = FileProvider.getUriForFile(
                                        context,
                                        "com.valdazo.longhuangf.operation.provider",
                                        File(item.file!!.filePath)
                                    )
                                    intent.setDataAndType(uri, item.file!!.mimeType)
                                    context.startActivity(intent)
                                }
                                recyclerViewOrNull?.post {
                                    refreshItem(item)
                                    changedListener?.onChanged()
                                }
                            }
                            else -> {
                            }
                        }
                    }.launchIn(adapterScope)
                    // The task may already be running if the download library reuses it for the
                    // same URL and name, so it is started only when needed.
                    if (!task.isStarted()) task.start()
                }
            }
    }

    private fun refreshItem(item: FileBean) {
        // Searches by reference and adds headerLayoutCount to get the adapter position. A bean
        // that has since been removed is skipped.
        val index = data.indexOfFirst { it === item }
        if (index >= 0) notifyItemChanged(headerLayoutCount + index)
    }

    /**
     * Detaching cancels adapterScope's children, which stops upload callbacks and download
     * observation. The scope stays usable, so transfers started after a reattach still run.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // cancelChildren stops only the launched coroutines and leaves adapterJob active.
        adapterScope.coroutineContext.cancelChildren()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun getFileNameFromUrl(url: String?): String? {
        // For "a/b/report.pdf?x=1#top", the fragment and then the query are cut, leaving
        // "report.pdf". A '#' or '?' at index 0 is not treated as a separator, because of the
        // index > 0 checks.
        var result = url ?: return null
        if (!TextUtils.isEmpty(result)) {
            // Strip fragment and query, keep the last path segment
            var index = result.lastIndexOf('#')
            if (index > 0) {
                result = result.substring(0, index)
            }
            index = result.lastIndexOf('?')
            if (index > 0) {
                result = result.substring(0, index)
            }
            index = result.lastIndexOf('/')
            if (index >= 0) {
                // With no '/' the whole string remains. A trailing '/' leaves an empty string,
                // which returns null.
                result = result.substring(index + 1)
            }
            if (result.isNotEmpty()) {
                return result
            }
        }
        return null
    }
}
