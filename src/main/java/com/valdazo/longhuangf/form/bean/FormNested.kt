/*
 * Groups a FormArrayList of child forms under one nested form, checks that the children are
 * complete and writes their values into a Gson JSON tree. When a FormNestedList owns this form,
 * that list sets parentNestedList and labelType. Whether the parent has a field decides how child
 * values are merged into the JSON. Validation stops at the first incomplete child and, when toasts
 * are requested, shows one message naming that child, prefixed by this form's name when it has
 * one.
 */
package com.valdazo.longhuangf.form.bean

import com.zenrevia.common.media.MediaBean
import com.zenrevia.ext.showToast
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.FormArrayList

class FormNested constructor(
    name: String?, hint: String?, field: String?, operationText: String?,
    /**
     * 嵌套项内部表单
     */
    var forms: FormArrayList,
    /** 图标 */
    var icon: Int? = null,
    /**
     * 是否自动隐藏内容
     */
    override var isAutoHide: Boolean = false,
    childType: Int = 0,
) : BaseForm(TYPE_NESTED) {

    /**
     * Marks the form as required and returns the same instance typed as FormNested, so the call
     * can be chained after construction.
     */
    override fun must(): FormNested {
        isMust = true
        return this
    }

    override var name: String? = name
    override var hint: String? = hint
    override var field: String? = field
    override var operationText: String? = operationText
    override var childType: Int = childType

    /**
     * FormNestedList sets this on every update. It stays null when the form stands alone, which
     * sends perfectData to the field-based or flattening branch.
     */
    internal var parentNestedList: FormNestedList? = null

    /**
     * FormNestedList sets this to 1 for the first item while the list is below maxCount, to 2 for
     * later items, and to 0 for the first item once the list is full.
     */
    internal var labelType = 0

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        // Children are checked with their own toasts off, so at most one message, built here, is
        // shown. The first failing child ends the check with false.
        forms.forEach { baseForm ->
            if (!baseForm.checkDataIsComplete(isKeepOperation, false)) {
                if (isShowToast) {
                    if (baseForm is FormMedia) {
                        if (baseForm.mediaData.isEmpty()) {
                            if (isShowToast) {
                                if (name.isNullOrEmpty()) {
                                    showToast("你需要上传”${baseForm.name}“")
                                } else {
                                    showToast("你需要上传”${name}“中的”${baseForm.name}“")
                                }
                            }
                            return false
                        } else {
                            // When a media child has files, the message points to the first file
                            // still uploading or failed by its 1-based position, so index 0 reads
                            // as 第1项.
                            baseForm.mediaData.forEachIndexed { index, mediaData ->
                                when (mediaData.mediaState) {
                                    MediaBean.MediaState.UPLOADING -> {
                                        if (isShowToast) {
                                            if (name.isNullOrEmpty()) {
                                                showToast("你需要等待”${baseForm.name}“的第${index + 1}项文件上传完成")
                                            } else {
                                                showToast("你需要等待”${name}“中”${baseForm.name}“的第${index + 1}项文件上传完成")
                                            }
                                        }
                                        return false
                                    }
                                    MediaBean.MediaState.UPLOAD_FAILED -> {
                                        if (isShowToast) {
                                            if (name.isNullOrEmpty()) {
                                                showToast("你需要重新上传”${baseForm.name}“的第${index + 1}项文件")
                                            } else {
                                                showToast("你需要重新上传”${name}“中”${baseForm.name}“的第${index + 1}项文件")
                                            }
                                        }
                                        return false
                                    }
                                    else -> {}
                                }
                            }
                        }
                    } else {
                        if (name.isNullOrEmpty()) {
                            showToast("你需要补充”${baseForm.name}“的内容")
                        } else {
                            showToast("你需要补充”${name}“中的”${baseForm.name}“的内容")
                        }
                    }
                }
                return false
            }
        }
        return true
    }

    override fun perfectData(json: JsonElement) {
        if (json.isJsonObject) {
            // 如果在列表中
            if (parentNestedList?.field != null) {
                forms.forEach { it.perfectData(json) }
            } else if (parentNestedList != null && parentNestedList!!.field == null) {
                // Inside a list without a field, all items share one object, so each child value
                // is appended to an array under its key. For example, two items whose child writes
                // "a" as 1 and then 2 give "a": [1, 2]. A key that already holds a non-array value
                // is left unchanged.
                forms.forEach { baseForm ->
                    val temp = JsonObject()
                    baseForm.perfectData(temp)
                    temp.keySet().forEach {
                        var content = json.asJsonObject.get(it)
                        if (content == null) {
                            json.asJsonObject.add(it, JsonArray().apply { add(temp.get(it)) })
                        } else if (content.isJsonArray) {
                            content.asJsonArray.add(temp.get(it))
                        }
                    }
                }
            } else if (field != null) {
                // Standalone with a field, the children fill a new object that is stored under
                // field.
                val temp = JsonObject()
                forms.forEach { baseForm -> baseForm.perfectData(temp) }
                json.asJsonObject.add(field, temp)
            } else {
                // Standalone without a field, the children write directly into the given object,
                // flattening this level.
                forms.forEach { baseForm -> baseForm.perfectData(json) }
            }
        }
    }

    companion object {
        const val CHILD_TYPE_CARD = 1
    }

}
