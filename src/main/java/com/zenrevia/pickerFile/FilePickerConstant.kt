package com.zenrevia.pickerFile

import android.os.Environment
import com.zenrevia.pickerFile.model.CommonlyDirectory
import com.zenrevia.pickerFile.model.FileItem
import java.io.File

/**
 * The settings of the open picker and its current selection, shared by the creator, the activity
 * and its pages.
 */
object FilePickerConstant {

    var themeId: Int? = null

    var maxCount: Int = 10

    /**
     * maxCount 1 means single-select; any other value allows several files.
     */
    val isSingle: Boolean
        get() = maxCount == 1

    var onlyShowCommonly: Boolean = false

    var onlyShowBrowser: Boolean = false

    /** 文件扩展名（不带点），为空时不过滤 */
    var filterTypes: Array<out String>? = null

    /** true 时只显示 filterTypes 中的类型，false 时隐藏这些类型 */
    var filterTypeMode: Boolean = true

    /**
     * Built from the storage root when first read, and again on each reset.
     */
    var commonlyDirectory: ArrayList<CommonlyDirectory> = defaultCommonlyDirectory()

    var chooseButtonText: String = "确定"

    var listener: ((ArrayList<FileItem>) -> Unit)? = null

    /**
     * Read by the adapter on every bind to decide which rows are checked.
     */
    var selectedFile: ArrayList<FileItem> = ArrayList()

    /**
     * Returns every setting to the value it is declared with.
     */
    fun reset() {
        themeId = null
        maxCount = 10
        onlyShowCommonly = false
        onlyShowBrowser = false
        filterTypes = null
        filterTypeMode = true
        commonlyDirectory = defaultCommonlyDirectory()
        chooseButtonText = "确定"
        listener = null
        // A new list, so a list already handed to a listener is left as it was
        selectedFile = ArrayList()
    }

    /**
     * The folders where the usual chat apps save received files.
     */
    private fun defaultCommonlyDirectory(): ArrayList<CommonlyDirectory> {
        // The separator is added here because every path below is joined by plain string
        // concatenation.
        val root = Environment.getExternalStorageDirectory().absolutePath + File.separator
        return arrayListOf(
            CommonlyDirectory(
                "微信", listOf(
                    root + "Download/WeiXin",
                    root + "Android/data/com.tencent.mm/MicroMsg/Download"
                )
            ),
            CommonlyDirectory(
                "QQ", listOf(
                    root + "Download/QQ",
                    root + "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"
                )
            )
        )
    }
}
