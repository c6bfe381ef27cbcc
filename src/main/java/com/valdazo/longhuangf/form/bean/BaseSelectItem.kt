package com.valdazo.longhuangf.form.bean

/**
 * isGone marks an option hidden without removing it from the list.
 */
abstract class BaseSelectItem(var isGone: Boolean = false) {

    abstract fun getValue(): String

    abstract fun getKey(): String

    /**
     * visible and gone return this so calls can be chained while options are built.
     */
    open fun visible(): BaseSelectItem {
        isGone = false
        return this
    }

    open fun gone(): BaseSelectItem {
        isGone = true
        return this
    }
}
