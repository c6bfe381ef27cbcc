/*
 * Date-time form entry whose JSON output depends on childType. With CHILD_TYPE_DATE_STR it writes
 * content into the JSON object itself as a date string. Any other childType goes to BaseForm's
 * perfectData.
 */
package com.valdazo.longhuangf.form.bean

import com.zenrevia.utils.TimeUtils
import com.google.gson.JsonElement

class FormDateTime(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var contentSecond: CharSequence? = null,
    override var childType: Int = 0,
) : BaseForm(3) {

    override fun must(): FormDateTime {
        isMust = true
        return this
    }

    override fun perfectData(json: JsonElement) {
        // Numeric content is read as seconds, so "1" becomes 1000 ms before formatting.
        // Non-numeric content is written unchanged. Nothing is written when json is not an object
        // or field or content is null.
        if (childType == CHILD_TYPE_DATE_STR) {
            // 直接写日期，不用写时间戳
            if (json.isJsonObject) {
                val field = field
                val content = content
                if (field != null && content != null) {
                    val timestamp = content.toString().toLongOrNull()
                    if (timestamp != null) json.asJsonObject.addProperty(
                        field,
                        TimeUtils.millis2String(timestamp * 1000, "yyyy-MM-dd HH:mm:ss")
                    ) else
                        json.asJsonObject.addProperty(field, content.toString())
                }
            }
            return
        }
        super.perfectData(json)
    }

    companion object {
        /** 日期字符串 */
        const val CHILD_TYPE_DATE_STR = 1
    }

}
