/*
 * Maps contract-list entities to select items for the callback, and throws on a null or empty list
 * before the callback runs.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.ContractListItemEntity

internal suspend fun contractListOnSuccess(
    list: List<ContractListItemEntity>?,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
) {
    // An empty result is reported as a failure
    if (list.isNullOrEmpty()) {
        throw HttpException(HttpException.Type.EMPTY)
    }
    // Builds one SelectItem per entity from its group and name, keeping the list order.
    block(ArrayList<BaseSelectItem>().also {
        list.forEach { entity -> it.add(SelectItem(entity.group, entity.name)) }
    })
}
