/*
 * Keeps an upload form entry in two linked forms: content, a JSON array string of paths, and
 * fileData, a list of FileBean. The constructors and updateMediaData parse content into fileData,
 * and updateContent rebuilds content from a new list. checkDataIsComplete blocks missing or
 * unfinished uploads. perfectData writes only remote paths under field.
 */
package com.valdazo.longhuangf.form.bean

import com.zenrevia.ext.showToast
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valdazo.longhuangf.file.FileBean
import org.json.JSONArray

class FormFile : BaseForm {

    /**
     * Replaced as a whole, not edited in place, by updateMediaData and updateContent.
     */
    var fileData: MutableList<FileBean> = mutableListOf()

    /** 筛选的文件类型 */
    var filterType: Array<String>? = null

    constructor(
        name: String?,
        field: String?,
        content: CharSequence?,
        maxCount: Int = 10,
        filterType: Array<String>? = null,
        fileData: MutableList<FileBean> = mutableListOf()
    ) : super(17) {
        this.name = name
        this.field = field
        this.content = content
        this.maxCount = maxCount
        this.filterType = filterType
        this.fileData = fileData
        // Rebuilds fileData from content, so the fileData argument is replaced whenever content
        // is given.
        if (!content.isNullOrEmpty()) updateMediaData()
    }

    constructor(
        name: String?,
        field: String?,
        content: List<String>?,
        maxCount: Int = 10,
        filterType: Array<String>? = null,
        fileData: MutableList<FileBean> = mutableListOf()
    ) : super(17) {
        this.name = name
        this.field = field
        // If the list cannot be turned into a JSON array, content stays null, nothing is parsed
        // from it and fileData keeps the argument.
        this.content = try {
            JSONArray(content).toString()
        } catch (e: Exception) {
            null
        }
        this.maxCount = maxCount
        this.filterType = filterType
        this.fileData = fileData
        if (!this.content.isNullOrEmpty()) updateMediaData()
    }

    /**
     * 更新内容 修改一整个数组 自动修改Content
     */
    fun updateContent(fileData: MutableList<FileBean>) {
        this.fileData = fileData
        if (fileData.isEmpty()) {
            content = null
            return
        }
        content = JSONArray().apply {
            fileData.forEach {
                // The remote path wins over the local one. A bean with remote "a" and local "/x"
                // gives "a", and a local-only bean gives "/x".
                put(it.remoteFile ?: it.file?.filePath)
            }
        }.toString()
    }

    /**
     * Creates one FileBean per element of content's JSON array. Null or empty content gives an
     * empty fileData.
     */
    fun updateMediaData() {
        val list = mutableListOf<FileBean>()
        content?.let {
            if (it.isNotEmpty()) {
                try {
                    val array = JSONArray(it.toString())
                    for (i in 0 until array.length()) {

                        list.add(FileBean(array[i].toString()))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fileData = mutableListOf()
                }
            }
        }
        fileData = list
    }

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        // The required check runs first. After it, the first item in list order that is still
        // uploading or has failed ends the check. Its toast shows a 1-based index, so index 0
        // appears as item 1.
        if (isMust && fileData.isEmpty()) {
            if (isShowToast) showToast("你需要上传”${name}“")
            return false
        }
        fileData.forEachIndexed { index, fileBean ->
            when (fileBean.fileState) {
                FileBean.FileState.UPLOADING -> {
                    if (isShowToast) showToast("你需要等待”${name}“中第${index + 1}项文件上传完成")
                    return false
                }
                FileBean.FileState.UPLOAD_FAILED -> {
                    if (isShowToast) showToast("你需要重新上传”${name}“中第${index + 1}项文件")
                    return false
                }
                else -> {
                }
            }
        }
        return true
    }

    /**
     * Does not call the base implementation, and writes nothing unless json is an object and field
     * is set.
     */
    override fun perfectData(json: JsonElement) {
        val field = field
        if (json.isJsonObject && field != null) {
            json.asJsonObject.add(field, JsonArray().apply {
                fileData.forEach { add(it.remoteFile) }
            })
        }
    }

}
