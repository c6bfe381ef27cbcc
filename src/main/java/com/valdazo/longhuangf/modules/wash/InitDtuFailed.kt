/*
 * Failure handler for DTU init that writes to dtuStatusLayout, kept apart from the page's main
 * statusLayout.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.http.exception.HttpException

@Suppress("ClassName")
class InitDtuFailed(private val activity: WashInfoActivity) : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        when (e.type) {
            HttpException.Type.NETWORK -> activity.binding.dtuStatusLayout.show(
                NetworkStatus::class
            )
            else -> activity.binding.dtuStatusLayout.show(ErrorStatus::class, e.message)
        }
    }
}
