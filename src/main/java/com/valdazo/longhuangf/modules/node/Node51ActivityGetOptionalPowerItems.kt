/*
 * Turns the fetched optional power strings into select items for the callback.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem

internal suspend fun Node51Activity.getOptionalPowerItems(
    block: (ArrayList<out BaseSelectItem>?) -> Unit, list: List<String>?
) {
    // Null and empty lists are treated alike and throw an EMPTY HttpException, so block is never
    // called with an empty result.
    if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
    val result = arrayListOf<BaseSelectItem>()
    // Each string becomes one SelectItem in list order, so two strings yield two items.
    list.forEach {
        result.add(SelectItem(it))
    }
    block(result)
}
