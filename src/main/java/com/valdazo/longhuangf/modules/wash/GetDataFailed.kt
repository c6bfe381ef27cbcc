/*
 * Failure handler for the wash-info request that picks a status view on the activity's
 * statusLayout according to the HttpException type.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.http.exception.HttpException

@Suppress("ClassName")
class GetDataFailed(private val activity: WashInfoActivity) : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        // EMPTY shows the empty state and NETWORK shows the network state. Every other type falls
        // back to ErrorStatus, which is shown without a message.
        when (e.type) {
            HttpException.Type.EMPTY -> activity.binding.statusLayout.show(EmptyStatus::class)
            HttpException.Type.NETWORK -> activity.binding.statusLayout.show(NetworkStatus::class)
            else -> activity.binding.statusLayout.show(ErrorStatus::class)
        }
    }
}
