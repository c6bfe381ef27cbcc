package com.valdazo.longhuangf.form

import android.view.View
import com.valdazo.longhuangf.form.bean.FormOperation

/**
 * Receives every operation button click of a form, nested ones included; set on the root adapter.
 */
fun interface OnOperationClickListener {
    /**
     * @param currentAdapter FormAdapter the adapter that holds the clicked operation
     * @param isRoot Boolean whether that adapter is the root adapter
     */
    fun onOperationClick(currentAdapter: FormAdapter, isRoot: Boolean, view: View, item: FormOperation)
}
