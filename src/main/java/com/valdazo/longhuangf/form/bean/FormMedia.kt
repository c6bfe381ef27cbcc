/*
 * Keeps a media upload entry as content, a JSON array string, and mediaData, a list of MediaBean,
 * kept in step. The constructors always parse content into mediaData, and updateContent goes the
 * other way. checkDataIsComplete demands a remote value for every item and no pending or failed
 * upload. perfectData writes only remote values under field.
 */
package com.valdazo.longhuangf.form.bean

import com.zenrevia.common.media.MediaBean
import com.zenrevia.ext.showToast
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import org.json.JSONArray

class FormMedia : BaseForm {

    /**
     * Every constructor rebuilds this from content, so a mediaData argument is always replaced,
     * even when content is null.
     */
    var mediaData: MutableList<MediaBean> = mutableListOf()

    constructor(
        name: String?,
        field: String?,
        content: CharSequence?,
        maxCount: Int = 10,
        childType: Int = 1,
        mediaData: MutableList<MediaBean> = mutableListOf()
    ) : super(8) {
        this.name = name
        this.field = field
        this.content = content
        this.maxCount = maxCount
        this.childType = childType
        this.mediaData = mediaData
        updateMediaData()
    }

    constructor(
        name: String?,
        field: String?,
        content: List<String>?,
        maxCount: Int = 10,
        childType: Int = 1,
        mediaData: MutableList<MediaBean> = mutableListOf()
    ) : super(8) {
        this.name = name
        this.field = field
        // A list that cannot be converted sets content to null, which updateMediaData turns into
        // an empty mediaData.
        this.content = try {
            JSONArray(content).toString()
        } catch (e: Exception) {
            null
        }
        this.maxCount = maxCount
        this.childType = childType
        this.mediaData = mediaData
        updateMediaData()
    }

    /**
     * 更新内容 修改一整个数组 自动修改Content
     */
    fun updateContent(mediaData: MutableList<MediaBean>) {
        this.mediaData = mediaData
        if (mediaData.isEmpty()) {
            content = null
            return
        }
        content = JSONArray().apply {
            mediaData.forEach {
                // Uses the remote URL first, otherwise the local media's available path.
                put(it.remoteMedia ?: it.localMedia?.availablePath)
            }
        }.toString()
    }

    /**
     * Creates one MediaBean per element of content's JSON array. Null or empty content gives an
     * empty list.
     */
    fun updateMediaData() {
        val list = mutableListOf<MediaBean>()
        content?.let {
            if (it.isNotEmpty()) {
                try {
                    val array = JSONArray(it.toString())
                    for (i in 0 until array.length()) {

                        list.add(MediaBean(array[i].toString()))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mediaData = mutableListOf()
                }
            }
        }
        mediaData = list
    }

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        if (isMust && mediaData.isEmpty()) {
            if (isShowToast) showToast("你需要上传”${name}“")
            return false
        }
        // Every item needs a non-empty remoteMedia before its state is checked. An item with no
        // remote value fails with the first toast, whatever its state.
        mediaData.forEachIndexed { index, mediaBean ->
            val content = mediaBean.remoteMedia
            if (content.isNullOrEmpty()) {
                if (isShowToast) showToast("你需要重新上传”${name}“中第${index + 1}项文件上传完成")
                return false
            }
            // An item that passes the remote check can still fail while UPLOADING or
            // UPLOAD_FAILED, and the toast names it by its 1-based index.
            when (mediaBean.mediaState) {
                MediaBean.MediaState.UPLOADING -> {
                    if (isShowToast) showToast("你需要等待”${name}“中第${index + 1}项文件上传完成")
                    return false
                }
                MediaBean.MediaState.UPLOAD_FAILED -> {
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
     * Writes remoteMedia values only, without calling the base implementation. Nothing is written
     * when json is not an object or field is null.
     */
    override fun perfectData(json: JsonElement) {
        val field = field
        if (json.isJsonObject && field != null) {
            json.asJsonObject.add(field, JsonArray().apply {
                mediaData.forEach { add(it.remoteMedia) }
            })
        }
    }

    override fun must(): FormMedia {
        isMust = true
        return this
    }

}
