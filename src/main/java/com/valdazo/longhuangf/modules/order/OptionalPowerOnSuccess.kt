/*
 * Wraps each returned string in a SelectItem and passes the list to the callback, and throws first
 * on null or empty input.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem

internal suspend fun optionalPowerOnSuccess(
    list: List<String>?,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    // An empty result is reported as a failure
    if (list.isNullOrEmpty()) {
        throw HttpException(HttpException.Type.EMPTY)
    }
    block(ArrayList<BaseSelectItem>().also {
        // Input order is kept, so ["a","b"] gives two items in that order.
        list.forEach { string -> it.add(SelectItem(string)) }
    })
}
