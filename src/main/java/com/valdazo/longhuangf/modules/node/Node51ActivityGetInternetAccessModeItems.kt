/*
 * Pulls the internet access mode choices out of a loaded OrderConfigEntity and passes them to the
 * callback.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigEntity

internal suspend fun Node51Activity.getInternetAccessModeItems(
    block: (ArrayList<out BaseSelectItem>?) -> Unit, entity: OrderConfigEntity?
) {
    // A null entity or null array throws an EMPTY HttpException instead of calling block, while an
    // empty array still reaches block.
    block(entity?.internet_access_mode_arr ?: throw HttpException(HttpException.Type.EMPTY))
}
