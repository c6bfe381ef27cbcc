/*
 * Start step of the wash info request: covers WashInfoActivity's page with the progress status.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.statusLayout.status.ProgressStatus

@Suppress("ClassName")
class GetDataStart(private val activity: WashInfoActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.binding.statusLayout.show(ProgressStatus::class)
    }
}
