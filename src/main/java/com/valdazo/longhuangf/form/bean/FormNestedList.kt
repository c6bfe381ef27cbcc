/*
 * Holds a repeatable group of nested forms. On creation it fills the group up to minCount with
 * items made by addBlock, and callers can then add or remove items. After each change, updateAll
 * links every FormNested back to this list, assigns its labelType and renames the items in order.
 * perfectData writes the items either as an array under field or merged into the parent object.
 */
package com.valdazo.longhuangf.form.bean

import com.zenrevia.ext.showToast
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.FormArrayList

class FormNestedList constructor(
    name: String?, hint: String?, field: String?,
    /**
     * 嵌套项内部表单
     */
    var forms: FormArrayList,
    maxCount: Int = 4,minCount: Int = 1, childType: Int = 0,
    addBlock : (() -> FormNested)? = null,
) : BaseForm(TYPE_NESTED_LIST) {

    override fun must(): FormNestedList {
        isMust = true
        return this
    }

    override var name: String? = name

    override var hint: String? = hint
    override var maxCount: Int = maxCount
    var minCount: Int = minCount
    override var field: String? = field
    override var childType: Int = childType
    var addBlock = addBlock

    internal var changedCallback: ((isRemove: Boolean, position: Int) -> Unit)? = null

    init {
        // Tops up to minCount only when addBlock exists. If forms already holds minCount or more
        // items, the range is empty and nothing is added.
        for (index in 0 until (minCount - forms.size)) {
            addBlock?.let {
                forms.add(addBlock())
            }
        }
        updateAll()
    }

    fun add(): Boolean {
        if (addBlock != null) {
            forms.add(addBlock!!())
            updateAll()
            // Returns true once the list has reached maxCount, for example when maxCount is 4 and
            // the fourth item has just been added.
            return maxCount <= forms.size
        } else {
            showToast("不可添加")
            return false
        }
    }

    fun remove(formNested: FormNested) {
        forms.remove(formNested)
        updateAll()
    }

    /**
     * Names follow position: with the name Item, the items become Item, Item2 and Item3. A null
     * name clears every item's name.
     */
    private fun updateAll() {
        var counter = 0
        forms.forEach { baseForm ->
            if (baseForm is FormNested) {
                baseForm.parentNestedList = this
                // 首项在未达到最大数量时使用标签类型1,其余项使用标签类型2
                if (counter == 0 && forms.size < maxCount) {
                    baseForm.labelType = 1
                } else if (counter != 0) {
                    baseForm.labelType = 2
                } else {
                    baseForm.labelType = 0
                }
            }
            if (name != null) {
                if (counter == 0) {
                    baseForm.name = name
                } else {
                    baseForm.name = name.toString() + (counter + 1)
                }
            } else {
                baseForm.name = null
            }
            counter++
        }
    }

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean =
        forms.all { baseForm -> baseForm.checkDataIsComplete(isKeepOperation, isShowToast) }

    override fun perfectData(json: JsonElement) {
        if (json.isJsonObject) {
            if (field != null) {
                // With a field, each item gets its own JSON object, and the array of these objects
                // is stored under field.
                val array = JsonArray()
                forms.forEach { baseForm ->
                    val nestedList = JsonObject()
                    baseForm.perfectData(nestedList)
                    array.add(nestedList)
                }
                json.asJsonObject.add(field, array)
            } else {
                forms.forEach { baseForm -> baseForm.perfectData(json.asJsonObject) }
            }
        }
    }

    companion object {
        const val CHILD_TYPE_VIEW_ONLY = 1
    }

}
