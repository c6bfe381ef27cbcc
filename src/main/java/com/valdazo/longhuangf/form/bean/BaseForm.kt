/*
 * Defines the shared state of one form row: a fixed type, visibility and required flags, up to
 * three field/content pairs, options and callbacks that subclasses override or callers set.
 * Callers mark a row required with must, then validate it with checkDataIsComplete before
 * perfectData copies the filled contents into a JSON object keyed by the field names. Type
 * constants in the companion give each subclass its fixed type value, while childType picks a
 * variant within one type.
 */
package com.valdazo.longhuangf.form.bean

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.showToast
import com.google.gson.JsonElement
import com.valdazo.longhuangf.form.provider.BaseFormProvider

/**
 * 基本表单的类型、用于指定将使用什么样式的表单ViewHolder
 */
abstract class BaseForm(open val type: Int) {

    /**
     * 该表单是否可见
     */
    open var isVisible = true

    /**
     * 是否根据表单的内容自动隐藏
     */
    open var isAutoHide = false

    /**
     * 该表单是否必填
     */
    open var isMust = false

    /**
     * 名称
     */
    open var name: String? = null

    /**
     * 当内容为空时的提示
     */
    open var hint: String? = null

    /**
     * 字段值
     */
    open var field: String? = null

    /**
     * 内容
     */
    open var content: CharSequence? = null

    /**
     * 第二字段值
     */
    open var fieldSecond: String? = null

    /**
     * 第二内容
     */
    open var contentSecond: CharSequence? = null

    /**
     * 第三字段值
     */
    open var fieldThird: String? = null

    /**
     * 第三内容
     */
    open var contentThird: CharSequence? = null

    /**
     * 子类型
     */
    open var childType = CHILD_TYPE_NORMAL

    /**
     * 操作按钮内容
     */
    open var operationText: String? = null

    /**
     * 操作按钮点击Block
     */
    open var operationBlock: ((View) -> Unit)? = null

    /**
     * 选项值
     */
    open var options: ArrayList<out BaseSelectItem>? = null

    /**
     * 选项加载Block
     */
    open var optionsLoadBlock: (((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? = null

    /**
     * 最大值（媒体类型）
     */
    open var maxCount: Int = 20

    /**
     * 内容联动回调
     */
    var contentLinkageCallback: ((LinkageForm, BaseForm, CharSequence?) -> Unit)? = null

    /**
     * 第二内容联动回调
     */
    var contentSecondLinkageCallback: ((LinkageForm, BaseForm, CharSequence?) -> Unit)? = null

    /**
     * 第三内容联动回调
     */
    var contentThirdLinkageCallback: ((LinkageForm, BaseForm, CharSequence?) -> Unit)? = null

    /**
     * 页面右侧自定义按钮
     */
    var otherIcon: Int? = null

    /**
     * 页面右侧自定义按钮点击事件
     */
    var otherBlock: ((BaseFormProvider, BaseViewHolder, BaseForm) -> Unit)? = null

    /**
     * 设置为必填
     */
    open fun must(): BaseForm {
        isMust = true
        return this
    }

    /**
     * 检查数据是否完整
     * @param isKeepOperation Boolean 是否保持操作按钮
     * @param isShowToast Boolean 是否自动提示
     * @return Boolean
     */
    open fun checkDataIsComplete(isKeepOperation: Boolean = false, isShowToast: Boolean = true): Boolean {
        // Rows that are optional or hidden always pass, so hiding a required row removes it from
        // validation.
        if (isMust && isVisible) {
            // With isKeepOperation set, operation rows are skipped even when required; every other
            // type is still checked.
            if (!isKeepOperation || type != TYPE_OPERATION) {
                // A pair counts only when its field name is set: with field "a" and content "" the
                // check fails, while a null fieldSecond skips the second pair whatever
                // contentSecond holds.
                if ((field != null && content.isNullOrEmpty())
                    || (fieldSecond != null && contentSecond.isNullOrEmpty())
                    || (fieldThird != null && contentThird.isNullOrEmpty())
                ) {
                    // Pass isShowToast false to validate silently; the returned result is the same
                    // either way.
                    if (isShowToast) {
                        showToast("你需要补充”${name}“的内容")
                    }
                    return false
                }
            }
        }
        return true
    }

    /**
     * 完善数据
     * @param json JsonElement
     */
    open fun perfectData(json: JsonElement) {
        // Non-object JSON is left untouched, so passing an array or primitive writes nothing.
        if (json.isJsonObject) {
            val obj = json.asJsonObject
            // Null content is skipped but empty content is written as an empty string; if two
            // field names match, the later pair overwrites the earlier one because addProperty
            // replaces an existing key.
            if (field != null && content != null) obj.addProperty(field!!, content!!.toString())
            if (fieldSecond != null && contentSecond != null) obj.addProperty(fieldSecond!!, contentSecond!!.toString())
            if (fieldThird != null && contentThird != null) obj.addProperty(fieldThird!!, contentThird!!.toString())
        }
    }

    /**
     * Equality compares type, flags, texts, the three pairs, options and maxCount, but not
     * isAutoHide or any callback, so rows differing only in handlers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseForm) return false
        if (type != other.type) return false
        if (isVisible != other.isVisible) return false
        if (isMust != other.isMust) return false
        if (name != other.name) return false
        if (hint != other.hint) return false
        if (field != other.field) return false
        if (content != other.content) return false
        if (fieldSecond != other.fieldSecond) return false
        if (contentSecond != other.contentSecond) return false
        if (fieldThird != other.fieldThird) return false
        if (contentThird != other.contentThird) return false
        if (operationText != other.operationText) return false
        if (childType != other.childType) return false
        if (options != other.options) return false
        if (maxCount != other.maxCount) return false
        return true
    }

    /**
     * Hashes a subset of the fields equals compares, which keeps equal rows on equal hashes; since
     * the content fields are mutable, a row's hash changes when it is edited.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + isMust.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (field?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (fieldSecond?.hashCode() ?: 0)
        result = 31 * result + (contentSecond?.hashCode() ?: 0)
        result = 31 * result + (fieldThird?.hashCode() ?: 0)
        result = 31 * result + (contentThird?.hashCode() ?: 0)
        return result
    }

    /**
     * CHILD_TYPE_NORMAL is the default variant for every form; the TYPE_ values are the fixed type
     * passed to the BaseForm constructor, and subclasses define their own child types from 1
     * upward, so a childType value means something only together with type.
     */
    companion object {

        /**
         * 表单子类型 - 普通
         */
        const val CHILD_TYPE_NORMAL = 0

        /**
         * 地址
         */
        const val TYPE_ADDRESS = 1

        /**
         * 日期
         */
        const val TYPE_DATE = 2

        /**
         * 日期时间
         */
        const val TYPE_DATE_TIME = 3

        /**
         * 分割线
         */
        const val TYPE_DIVIDER = 4

        /**
         * 输入
         */
        const val TYPE_INPUT = 5

        /**
         * 输入并自动完成
         */
        const val TYPE_INPUT_AUTO_COMPLETE = 6

        /**
         * 标签
         */
        const val TYPE_LABEL = 7

        /**
         * 媒体
         */
        const val TYPE_MEDIA = 8

        /**
         * 嵌套
         */
        const val TYPE_NESTED = 9

        /**
         * 嵌套列表
         */
        const val TYPE_NESTED_LIST = 10

        /**
         * 操作
         */
        const val TYPE_OPERATION = 11

        /**
         * 选择
         */
        const val TYPE_SELECT = 12

        /**
         * 选择 - 是否
         */
        const val TYPE_SELECT_YES_NO = 13

        /**
         * 文本
         */
        const val TYPE_TEXT = 14

        /**
         * 时间
         */
        const val TYPE_TIME = 15

        /**
         * 提示
         */
        const val TYPE_TIP = 16

        /**
         * 文件
         */
        const val TYPE_FILE = 17

        /**
         * 垂直 - 下拉单选 - 是否
         */
        const val TYPE_VERTICAL_SELECT_YES_NO = 18
    }
}
