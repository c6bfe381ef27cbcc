/*
 * Fills each file-list row from a FileItem: an icon chosen by kind, the name, and an info line
 * showing size and time for files or the time alone for folders. Both bind paths end in bindCheck,
 * which recomputes isCheck from the shared selection list, so the flag follows FilePickerConstant
 * rather than the row's own history.
 */
package com.zenrevia.pickerFile

import android.text.format.Formatter
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.checkbox.MaterialCheckBox
import com.zenrevia.pickerFile.model.FileItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row per file or folder. A file row shows a check box in multi-select mode, checked while the
 * file is in FilePickerConstant.selectedFile; the "changed" payload rebinds only that box.
 */
class FilePickerAdapter : BaseQuickAdapter<FileItem, BaseViewHolder>(R.layout.item_picker_file) {

    /**
     * Formats lastModified as year-month-day hour:minute in the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun convert(holder: BaseViewHolder, item: FileItem) {
        holder.setImageResource(
            R.id.iv_icon,
            if (item.isDirectory) R.drawable.ic_picker_file_folder else R.drawable.ic_picker_file_document
        )
        holder.setText(R.id.tv_name, item.fileName)
        val date = dateFormat.format(Date(item.lastModified))
        // File rows put Formatter's readable size, such as "1.2 MB", then two spaces, then the
        // date.
        holder.setText(
            R.id.tv_info,
            if (item.isDirectory) date else "${Formatter.formatFileSize(context, item.length)}  $date"
        )
        bindCheck(holder, item)
    }

    /**
     * Every partial rebind, whatever its payload holds, touches only the check box; icon, name and
     * info keep their last bound values.
     */
    override fun convert(holder: BaseViewHolder, item: FileItem, payloads: List<Any>) {
        bindCheck(holder, item)
    }

    private fun bindCheck(holder: BaseViewHolder, item: FileItem) {
        // isCheck is rewritten on each bind, so it stays in step with the shared list even after
        // another page changes the selection.
        item.isCheck = FilePickerConstant.selectedFile.contains(item)
        holder.getView<MaterialCheckBox>(R.id.cb_check).apply {
            // Folders never show the box, and neither does any row while maxCount is 1.
            isVisible = !item.isDirectory && !FilePickerConstant.isSingle
            isChecked = item.isCheck
        }
    }
}
