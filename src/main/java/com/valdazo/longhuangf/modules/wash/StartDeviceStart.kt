/*
 * Shows the progress status in the player status layout while the device start request runs.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.statusLayout.status.ProgressStatus

class StartDeviceStart(
    private val activity: WashInfoActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.binding.playerStatusLayout.show(ProgressStatus::class)
    }
}
