/*
 * Shows a progress status on dtuStatusLayout when the DTU init request starts.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.statusLayout.status.ProgressStatus

@Suppress("ClassName")
class InitDtuStart(private val activity: WashInfoActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.binding.dtuStatusLayout.show(ProgressStatus::class)
    }
}
