/*
 * Collects picker options into the shared FilePickerConstant settings, then opens
 * BoxFilePickerActivity once storage permission is granted. Constructing a creator resets those
 * settings, so options must be set after construction and forResult called last. Each setter
 * returns the same creator for chaining. Because every option lives in shared state, a later call
 * overwrites an earlier one: singleChoose() followed by maxCount(5) leaves the limit at 5.
 */
package com.zenrevia.pickerFile

import androidx.annotation.StyleRes
import com.zenrevia.core.ext.startActivity
import com.zenrevia.pickerFile.model.CommonlyDirectory
import com.zenrevia.pickerFile.model.FileItem
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class FilePickerCreator(private val filePicker: BoxFilePicker) {

    init {
        // Clears options left over from an earlier picker, since the settings are shared rather
        // than held by each creator.
        FilePickerConstant.reset()
    }

    /**
     * 设置选择器主题
     */
    fun theme(@StyleRes themeId: Int): FilePickerCreator {
        FilePickerConstant.themeId = themeId
        return this
    }

    /**
     * 设置最大可选数量
     */
    fun maxCount(maxCount: Int): FilePickerCreator {
        FilePickerConstant.maxCount = maxCount
        return this
    }

    /**
     * 设置为单选模式
     */
    fun singleChoose(): FilePickerCreator {
        FilePickerConstant.maxCount = 1
        return this
    }

    /**
     * 仅显示预设的常用文件夹
     */
    fun onlyShowCommonly(): FilePickerCreator {
        // Clears the other mode so that only one display restriction is active; whichever of the
        // two is called last wins.
        FilePickerConstant.onlyShowCommonly = true
        FilePickerConstant.onlyShowBrowser = false
        return this
    }

    /**
     * 仅显示文件浏览
     */
    fun onlyShowBrowser(): FilePickerCreator {
        FilePickerConstant.onlyShowBrowser = true
        FilePickerConstant.onlyShowCommonly = false
        return this
    }

    fun filterTypes(vararg fileType: String): FilePickerCreator {
        // Stores the vararg array itself as the filter list.
        FilePickerConstant.filterTypes = fileType
        return this
    }

    fun filterTypeMode(mode: Boolean): FilePickerCreator {
        FilePickerConstant.filterTypeMode = mode
        return this
    }

    fun commonlyDirectory(directory: ArrayList<CommonlyDirectory>): FilePickerCreator {
        FilePickerConstant.commonlyDirectory = directory
        return this
    }

    fun chooseButtonText(text: String): FilePickerCreator {
        FilePickerConstant.chooseButtonText = text
        return this
    }

    /**
     * Stores the listener and launches the picker only when every requested permission is granted;
     * otherwise nothing is launched and the listener is not stored. The activity is used ahead of
     * the fragment when both are set.
     */
    fun forResult(listener: (ArrayList<FileItem>) -> Unit) {
        (filePicker.activity?.let { XXPermissions.with(it) }
            ?: XXPermissions.with(filePicker.fragment))
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, all ->
                if (all) {
                    FilePickerConstant.listener = listener
                    when {
                        filePicker.activity != null -> {
                            filePicker.activity!!.startActivity(BoxFilePickerActivity::class)
                        }
                        filePicker.fragment != null -> {
                            filePicker.fragment!!.startActivity(BoxFilePickerActivity::class)
                        }
                    }
                }
            }
    }
}
