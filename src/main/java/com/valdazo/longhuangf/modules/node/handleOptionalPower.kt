package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem

/**
 * Wraps each string in a SelectItem, keeping order, and passes the new list to the callback; a
 * null or empty input throws an EMPTY HttpException instead.
 */
private suspend fun handleOptionalPower(
    list: List<String>?, block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    if (list.isNullOrEmpty()) {
        throw HttpException(HttpException.Type.EMPTY)
    } else {
        val itemList = arrayListOf<BaseSelectItem>()
        list.forEach {
            itemList += SelectItem(it)
        }
        block(itemList)
    }
}
