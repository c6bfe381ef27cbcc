/*
 * Turns a list of strings into select items and passes them to a callback, or passes null to it on
 * error.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem

fun handleOptionalPowerList(list: MutableList<String>?, block: (ArrayList<BaseSelectItem>?) -> Unit) {
    // Null or empty input throws an empty-result error instead of calling the callback.
    if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
    val data = ArrayList<BaseSelectItem>()
    for (s in list) {
        data.add(SelectItem(s))
    }
    block(data)
}

fun handleOptionalPowerError(block: (ArrayList<BaseSelectItem>?) -> Unit) {
    block(null)
}
