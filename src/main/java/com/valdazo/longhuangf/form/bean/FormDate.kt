/*
 * Date row of type TYPE_DATE whose perfectData either uses the base copying or, for
 * CHILD_TYPE_DATE_STR, reformats numeric content as a yyyy-MM-dd string.
 */
package com.valdazo.longhuangf.form.bean

import com.zenrevia.utils.TimeUtils
import com.google.gson.JsonElement

class FormDate(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var contentSecond: CharSequence? = null,
    override var childType: Int = CHILD_TYPE_NORMAL
) : BaseForm(TYPE_DATE) {

    override fun must(): FormDate = apply { isMust = true }

    override fun perfectData(json: JsonElement) {
        // In the CHILD_TYPE_DATE_STR branch only field and content are written; contentSecond is
        // ignored.
        if (childType != CHILD_TYPE_DATE_STR)
            super.perfectData(json)
        else {
            if (json.isJsonObject) {
                val obj = json.asJsonObject
                if (field != null && content != null) {
                    // Numeric content is taken as seconds: "86400" becomes 86,400,000 milliseconds
                    // before formatting, while non-numeric text is written unchanged.
                    val timeLong = content!!.toString().toLongOrNull()
                    if (timeLong == null) {
                        obj.addProperty(field!!, content!!.toString())
                    } else {
                        obj.addProperty(
                            field!!,
                            TimeUtils.millis2String(timeLong * 1000, "yyyy-MM-dd")
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 将报文内容转换为 yyyy-MM-dd 的字符串格式
         */
        const val CHILD_TYPE_DATE_STR = 1
    }
}
