/*
 * When a device start fails, shows the error message in the player status layout's video status.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.common.status.VideoStatus
import com.zenrevia.http.exception.HttpException

class StartDeviceFailed(
    private val activity: WashInfoActivity
) : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        activity.binding.playerStatusLayout.show(VideoStatus::class, e.message)
        // Clears the stream flag in every fragment, so none keeps a flag set by an earlier
        // success.
        activity.fragments.forEach {
            it.changeStream(false)
        }
    }
}
