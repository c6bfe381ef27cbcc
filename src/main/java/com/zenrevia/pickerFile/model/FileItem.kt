package com.zenrevia.pickerFile.model

import com.zenrevia.pickerFile.FilePickerUtils
import java.io.File
import java.io.Serializable

/**
 * A file or folder as the picker lists it. Two items are equal when they name the same path, so a
 * selection survives a rescan of the folder.
 */
class FileItem(file: File) : Serializable {

    /**
     * All fields but mimeType are read once, when the item is built; later changes to the file are
     * not seen.
     */
    val fileName: String = file.name

    val filePath: String = file.absolutePath

    val isDirectory: Boolean = file.isDirectory

    /** 文件大小，文件夹为 0 */
    val length: Long = if (isDirectory) 0 else file.length()

    /**
     * java.io.File gives 0 here, and for length, when the file does not exist.
     */
    val lastModified: Long = file.lastModified()

    /**
     * Computed from the path on every read, not stored.
     */
    val mimeType: String
        get() = FilePickerUtils.getMimeType(filePath)

    /** 列表中是否显示为已选中 */
    var isCheck: Boolean = false

    /**
     * isCheck, size and time take no part, so a rescanned item with a new size still equals the
     * old one.
     */
    override fun equals(other: Any?): Boolean = other is FileItem && other.filePath == filePath

    override fun hashCode(): Int = filePath.hashCode()
}
