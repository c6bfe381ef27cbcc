/*
 * Builds an ordered list of form item descriptors, with one method per item kind. Each method
 * constructs the item, appends it to this list and returns it, so the caller can keep configuring
 * it. The list is an ArrayList of BaseForm, so items keep the order in which the add calls run,
 * and that is the only ordering the code imposes. Each kind has a plain variant and a Must
 * variant; the Must variant passes the item through must() before appending it. Nested and
 * nested-list items take another FormArrayList as their children, so a form can be built as a tree
 * of these lists.
 */
package com.valdazo.longhuangf.form

import android.view.View
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.form.bean.FormDate
import com.valdazo.longhuangf.form.bean.FormDateTime
import com.valdazo.longhuangf.form.bean.FormDivider
import com.valdazo.longhuangf.form.bean.FormFile
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormInputAutoComplete
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormMedia
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormNestedList
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.FormSelect
import com.valdazo.longhuangf.form.bean.FormSelectYesNo
import com.valdazo.longhuangf.form.bean.FormText
import com.valdazo.longhuangf.form.bean.FormTime
import com.valdazo.longhuangf.form.bean.FormTip
import com.valdazo.longhuangf.form.bean.FormVerticalSelectYesNo
import com.valdazo.longhuangf.form.bean.SelectItem

class FormArrayList() : ArrayList<BaseForm>() {
    /**
     * The block runs after the primary constructor has made the empty list, with the list as its
     * receiver, so add calls inside it append in the order written. For example, FormArrayList {
     * addInput(...); addDivider() } holds two elements, with the input at index 0 and the divider
     * at index 1.
     */
    constructor(block: FormArrayList.() -> Unit) : this() {
        block.invoke(this)
    }

    fun addAddress(
        name: String?, field: String?, content: CharSequence?, fieldSecond: String?, contentSecond: CharSequence?,
        fieldThird: String?, contentThird: CharSequence?, childType: Int = 0
    ): FormAddress {
        // Inside apply, this is the new item, and add(this) appends it to the list. Returning that
        // same item lets the caller set further properties on the element already stored in the
        // list. The three field and content pairs are passed through in order.
        return FormAddress(name, field, content, fieldSecond, contentSecond, fieldThird, contentThird, childType)
            .apply { add(this) }
    }

    fun addAddressMust(
        name: String?, field: String?, content: CharSequence?, fieldSecond: String?, contentSecond: CharSequence?,
        fieldThird: String?, contentThird: CharSequence?, childType: Int = 0
    ): FormAddress {
        // must() is called before apply, so both the list element and the returned value are
        // whatever must() gives back.
        return FormAddress(name, field, content, fieldSecond, contentSecond, fieldThird, contentThird, childType)
            .must().apply { add(this) }
    }

    fun addDate(
        name: String?,
        field: String?,
        content: CharSequence?,
        contentSecond: CharSequence? = null,
        childType: Int = 0
    ): FormDate {
        // contentSecond defaults to null, so a single-value date needs only name, field and
        // content.
        return FormDate(name, field, content, contentSecond, childType).apply { add(this) }
    }

    fun addDateMust(
        name: String?,
        field: String?,
        content: CharSequence?,
        contentSecond: CharSequence? = null,
        childType: Int = 0
    ): FormDate {
        return FormDate(name, field, content, contentSecond, childType).must().apply { add(this) }
    }

    fun addDateTime(
        name: String?,
        field: String?,
        content: CharSequence?,
        contentSecond: CharSequence? = null,
        childType: Int = 0
    ): FormDateTime {
        return FormDateTime(name, field, content, contentSecond, childType).apply { add(this) }
    }

    fun addDateTimeMust(
        name: String?,
        field: String?,
        content: CharSequence?,
        contentSecond: CharSequence? = null,
        childType: Int = 0
    ): FormDateTime {
        return FormDateTime(name, field, content, contentSecond, childType).must().apply { add(this) }
    }

    /**
     * A divider takes no arguments and is appended like every other item, so its position depends
     * only on call order.
     */
    fun addDivider(): FormDivider {
        return FormDivider().apply { add(this) }
    }

    /**
     * suffix defaults to null and childType to 0, so a plain input needs only its name, field and
     * content.
     */
    fun addInput(name: String?, field: String?, content: CharSequence?, childType: Int = 0, suffix: String? = null): FormInput {
        return FormInput(name, field, content, childType, suffix).apply {
            add(this)
        }
    }

    fun addInputMust(name: String?, field: String?, content: CharSequence?, childType: Int = 0, suffix: String? = null): FormInput {
        return FormInput(name, field, content, childType, suffix).must().apply {
            add(this)
        }
    }

    /**
     * The out projection accepts a list of any BaseSelectItem subtype, such as an ArrayList of
     * SelectItem, and the list is handed to the item as given.
     */
    fun addInputAutoComplete(name: String?, field: String?, content: CharSequence?, options: ArrayList<out BaseSelectItem>?): FormInputAutoComplete {
        return FormInputAutoComplete(
            name, field, content, options
        ).apply { add(this) }
    }

    fun addInputAutoCompleteMust(name: String?, field: String?, content: CharSequence?, options: ArrayList<out BaseSelectItem>?): FormInputAutoComplete {
        return FormInputAutoComplete(
            name, field, content, options
        ).must().apply { add(this) }
    }

    /**
     * operationBlock receives a View when it is invoked. It defaults to null, as does icon.
     */
    fun addLabel(
        name: String?,
        hint: String?,
        field: String?,
        icon: Int? = null,
        childType: Int = 0,
        operationBlock: ((view: View) -> Unit)? = null
    ): FormLabel {
        return FormLabel(
            name, hint, field, icon, childType, operationBlock
        ).apply { add(this) }
    }

    fun addLabelMust(
        name: String?,
        hint: String?,
        field: String?,
        icon: Int? = null,
        childType: Int = 0,
        operationBlock: ((view: View) -> Unit)? = null
    ): FormLabel {
        return FormLabel(
            name, hint, field, icon, childType, operationBlock
        ).must().apply { add(this) }
    }

    /**
     * This overload takes content as a CharSequence and has no default for maxCount. Note that
     * childType defaults to 1 for media, where most other kinds default to 0.
     */
    fun addMedia(name: String?, field: String?, content: CharSequence?, maxCount: Int, childType: Int = 1): FormMedia {
        return FormMedia(
            name, field, content, maxCount, childType
        ).apply { add(this) }
    }

    fun addMediaMust(name: String?, field: String?, content: CharSequence?, maxCount: Int, childType: Int = 1): FormMedia {
        return FormMedia(
            name, field, content, maxCount, childType
        ).must().apply { add(this) }
    }

    /**
     * The List overload defaults maxCount to 100. A bare null for content matches both addMedia
     * overloads, which Kotlin rejects as ambiguous, so a null must carry its type, for example
     * null as List<String>?.
     */
    fun addMedia(name: String?, field: String?, content: List<String>?, maxCount: Int = 100, childType: Int = 1): FormMedia {
        return FormMedia(
            name, field, content, maxCount, childType
        ).apply { add(this) }
    }

    fun addMediaMust(name: String?, field: String?, content: List<String>?, maxCount: Int = 100, childType: Int = 1): FormMedia {
        return FormMedia(
            name, field, content, maxCount, childType
        ).must().apply { add(this) }
    }

    /**
     * arrayOf(*types) copies the varargs into a new array; calling with no types gives an empty
     * array.
     */
    fun addFile(name: String?, field: String?, content: CharSequence?, maxCount: Int, vararg types: String): FormFile {
        return FormFile(
            name, field, content, maxCount, arrayOf(*types)
        ).apply { add(this) }
    }

    /**
     * The declared return type is BaseForm rather than FormFile, so a caller needs a cast to reach
     * FormFile members.
     */
    fun addFileMust(name: String?, field: String?, content: CharSequence?, maxCount: Int, vararg types: String): BaseForm {
        return FormFile(
            name, field, content, maxCount, arrayOf(*types)
        ).must().apply { add(this) }
    }

    /**
     * maxCount defaults to 10 but comes before the vararg. To keep that default while passing
     * types, types must be given by name; otherwise the first extra argument is matched against
     * maxCount.
     */
    fun addFile(name: String?, field: String?, content: List<String>?, maxCount: Int = 10, vararg types: String): FormFile {
        return FormFile(
            name, field, content, maxCount, arrayOf(*types)
        ).apply { add(this) }
    }

    fun addFileMust(name: String?, field: String?, content: List<String>?, maxCount: Int = 10, vararg types: String): BaseForm {
        return FormFile(
            name, field, content, maxCount, arrayOf(*types)
        ).must().apply { add(this) }
    }

    /**
     * forms is the child list carried by the nested item, often built with the block constructor.
     * isAutoHide defaults to false and childType to 0.
     */
    fun addNested(
        name: String?,
        hint: String?,
        field: String?,
        operationText: String?,
        forms: FormArrayList,
        icon: Int? = null,
        isAutoHide: Boolean = false,
        childType: Int = 0
    ): FormNested {
        return FormNested(
            name, hint, field, operationText, forms, icon, isAutoHide, childType
        ).apply {
            add(this)
        }
    }

    fun addNestedMust(
        name: String?,
        hint: String?,
        field: String?,
        operationText: String?,
        forms: FormArrayList,
        icon: Int? = null,
        isAutoHide: Boolean = false,
        childType: Int = 0
    ): FormNested {
        return FormNested(
            name, hint, field, operationText, forms, icon, isAutoHide, childType
        ).must().apply {
            add(this)
        }
    }

    /**
     * By default the list item allows at most 4 entries and at least 1. addBlock, if given, is a
     * factory that returns a FormNested; it is null otherwise.
     */
    fun addNestedList(
        name: String?,
        hint: String?,
        field: String?,
        forms: FormArrayList,
        maxCount: Int = 4,
        minCount: Int = 1,
        childType: Int = 0,
        addBlock: (() -> FormNested)? = null
    ): FormNestedList {
        return FormNestedList(
            name, hint, field, forms, maxCount, minCount, childType, addBlock
        ).apply { add(this) }
    }

    /**
     * isAutoHide has no default here, unlike addNested, so every operation call must state it.
     */
    fun addOperation(
        name: String?,
        isAutoHide: Boolean,
        field: String?,
        childType: Int = 0
    ): FormOperation {
        return FormOperation(
            name, isAutoHide, field, childType
        ).apply {
            add(this)
        }
    }

    fun addOperationMust(
        name: String?,
        isAutoHide: Boolean,
        field: String?,
        childType: Int = 0
    ): FormOperation {
        return FormOperation(
            name, isAutoHide, field, childType
        ).must().apply {
            add(this)
        }
    }

    /**
     * optionsBlock is handed a callback that takes an option list, which lets options be supplied
     * later rather than through options. Both default to null.
     */
    fun addSelect(name: String?, field: String?, content: CharSequence?, contentSecond: CharSequence? = null,
        options: ArrayList<out BaseSelectItem>? = null,
        optionsBlock: (((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? = null): FormSelect {
        return FormSelect(name, field, content, contentSecond, options, optionsBlock).apply {
            add(this)
        }
    }

    fun addSelectMust(name: String?, field: String?, content: CharSequence?, contentSecond: CharSequence? = null,
        options: ArrayList<out BaseSelectItem>? = null,
        optionsBlock: (((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)?  = null): FormSelect {
        return FormSelect(name, field, content, contentSecond, options, optionsBlock).must().apply {
            add(this)
        }
    }

    /**
     * Kotlin evaluates the default options on each call, so every yes/no item gets its own new
     * list of two SelectItem entries with ids "1" and "2".
     */
    fun addSelectYesNo(
        name: String?,
        field: String?,
        content: CharSequence?,
        options: ArrayList<out BaseSelectItem>? = arrayListOf(SelectItem("1", "是"), SelectItem("2", "否"))
    ): FormSelectYesNo {
        return FormSelectYesNo(
            name, field, content, options
        ).apply {
            add(this)
        }
    }

    fun addSelectYesNoMust(
        name: String?,
        field: String?,
        content: CharSequence?,
        options: ArrayList<out BaseSelectItem>? = arrayListOf(SelectItem("1", "是"), SelectItem("2", "否"))
    ): FormSelectYesNo {
        return FormSelectYesNo(
            name, field, content, options
        ).must().apply {
            add(this)
        }
    }

    /**
     * A text item takes only name, field and content; there is no childType parameter.
     */
    fun addText(name: String?, field: String?, content: CharSequence?): FormText {
        return FormText(name, field, content).apply { add(this) }
    }

    fun addTextMust(name: String?, field: String?, content: CharSequence?): FormText {
        return FormText(name, field, content).must().apply { add(this) }
    }

    fun addTime(
        name: String?,
        field: String?,
        content: CharSequence?,
        contentSecond: CharSequence? = null,
        childType: Int = 0
    ): FormTime {
        return FormTime(
            name,
            field,
            content,
            contentSecond,
            childType
        ).apply { add(this) }
    }

    fun addTimeMust(
        name: String?,
        field: String?,
        content: CharSequence?,
        contentSecond: CharSequence? = null,
        childType: Int = 0
    ): FormTime {
        return FormTime(
            name,
            field,
            content,
            contentSecond,
            childType
        ).must().apply { add(this) }
    }

    /**
     * name may be omitted, leaving the tip with a null name and childType 0.
     */
    fun addTip(name: String? = null, childType: Int = 0): FormTip {
        return FormTip(name, childType).apply { add(this) }
    }

    fun addTipMust(name: String? = null, childType: Int = 0): FormTip {
        return FormTip(name, childType).must().apply { add(this) }
    }

    /**
     * This has the same default options as addSelectYesNo, again built anew on each call, so items
     * never share one options list.
     */
    fun addVerticalSelectYesNo(
        name: String?,
        field: String?,
        content: CharSequence?,
        options: ArrayList<out BaseSelectItem>? = arrayListOf(SelectItem("1", "是"), SelectItem("2", "否"))
    ): FormVerticalSelectYesNo {
        return FormVerticalSelectYesNo(
            name, field, content, options
        ).apply { add(this) }
    }

    fun addVerticalSelectYesNoMust(
        name: String?,
        field: String?,
        content: CharSequence?,
        options: ArrayList<out BaseSelectItem>? = arrayListOf(SelectItem("1", "是"), SelectItem("2", "否"))
    ): FormVerticalSelectYesNo {
        return FormVerticalSelectYesNo(
            name, field, content, options
        ).must().apply { add(this) }
    }
}
