package com.zenrevia.pickerFile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevia.pickerFile.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Scans folders off the main thread and hands the result to the listener on the main thread.
 * Hidden entries are left out, and files are kept or dropped by FilePickerConstant's type filter.
 */
class FilePickerViewModel : ViewModel() {

    interface OnFindFileListListener {
        fun onFindFileList(queryPath: String, fileItemList: MutableList<FileItem>)
    }

    /**
     * Called only from coroutines of viewModelScope, so results stop once the view model is
     * cleared.
     */
    private var listener: OnFindFileListListener? = null

    fun setOnFindFileListListener(listener: OnFindFileListListener) {
        this.listener = listener
    }

    /**
     * Lists the folders and files directly inside [path], folders first, by name.
     */
    fun findCurrentFolder(path: String) {
        viewModelScope.launch {
            // A missing or unreadable folder gives null from listFiles, which is treated as empty.
            val list = withContext(Dispatchers.IO) {
                (File(path).listFiles() ?: emptyArray())
                    .filter { !it.isHidden && (it.isDirectory || isShown(it)) }
                    .sortedWith(FilePickerUtils.SortByName())
                    .mapTo(ArrayList()) { FileItem(it) }
            }
            // Back on viewModelScope's main dispatcher, so the listener runs on the main thread.
            listener?.onFindFileList(path, list)
        }
    }

    /**
     * Lists every file anywhere below the folders in [paths], newest first. Missing folders add
     * nothing.
     */
    fun findCurrentFolderAllFile(paths: List<String>) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                // onEnter keeps the walk out of hidden folders and everything below them. A
                // non-folder path yields no file.
                paths.flatMap { path ->
                    File(path).walkTopDown()
                        .onEnter { !it.isHidden }
                        .filter { it.isFile && !it.isHidden && isShown(it) }
                        .toList()
                }
                    .sortedWith(FilePickerUtils.SortByTime())
                    .mapTo(ArrayList()) { FileItem(it) }
            }
            // The query key joins the paths with the platform separator, e.g. "/a" and "/b" give
            // "/a:/b".
            listener?.onFindFileList(paths.joinToString(File.pathSeparator), list)
        }
    }

    private fun isShown(file: File): Boolean {
        val types = FilePickerConstant.filterTypes
        // No filter types, or an empty array, shows every file.
        if (types.isNullOrEmpty()) return true
        val extension = FilePickerUtils.getExtension(file.name)
        // A match keeps the file in include mode; a non-match keeps it in exclude mode. With [pdf]
        // and mode false, "a.PDF" is hidden and "a.txt" is shown.
        return types.any { it.equals(extension, ignoreCase = true) } == FilePickerConstant.filterTypeMode
    }
}
