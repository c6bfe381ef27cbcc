/*
 * Text input form entry. childType holds one of the CHILD_TYPE constants and defaults to plain
 * text, suffix is an optional extra string, and must() sets the required flag and returns this
 * entry for chaining.
 */
package com.valdazo.longhuangf.form.bean

class FormInput(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var childType: Int = CHILD_TYPE_TEXT,
    /** 后缀 */
    val suffix: String? = null,
) : BaseForm(5) {

    override fun must(): FormInput {
        isMust = true
        return this
    }

    /**
     * Values 0 to 8 for childType; this class only stores the chosen value.
     */
    companion object {
        /** 普通文本 */
        const val CHILD_TYPE_TEXT = 0

        /** 年龄 */
        const val CHILD_TYPE_AGE = 1

        /** 年份 */
        const val CHILD_TYPE_YEAR = 2

        /** 银行卡号 */
        const val CHILD_TYPE_BANK = 3

        /** 电话号码 */
        const val CHILD_TYPE_PHONE = 4

        /** 数字 */
        const val CHILD_TYPE_NUMBER = 5

        /** 小数 */
        const val CHILD_TYPE_DECIMAL = 6

        /** 字母 */
        const val CHILD_TYPE_ENGLISH = 7

        /** 身份证号 */
        const val CHILD_TYPE_ID_CARD = 8
    }

}
