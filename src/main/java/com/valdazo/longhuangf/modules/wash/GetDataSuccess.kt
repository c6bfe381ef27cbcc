/*
 * Success step of the wash info request. A null entity becomes an EMPTY HttpException; otherwise
 * its space, DTU and DTU log fill WashInfoActivity, and the log menu item shows only when the log
 * has entries.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.WashInfoEntity

@Suppress("ClassName")
class GetDataSuccess(private val activity: WashInfoActivity) : suspend (WashInfoEntity?) -> Unit {
    override suspend fun invoke(entity: WashInfoEntity?) {
        if (entity == null) throw HttpException(HttpException.Type.EMPTY)
        activity.space = entity.space
        activity.configDevice(entity.space)
        activity.configDtu(entity.dtu)
        activity.dtuLog = entity.dtu_log
        activity.menuItem?.isVisible = !(entity.dtu_log.isNullOrEmpty())
        activity.binding.statusLayout.showSuccess()
    }
}
