/*
 * Suspend start action that shows the progress status on the activity's layout only while no order
 * data is loaded.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.statusLayout.status.ProgressStatus

internal class OrderInfoStartAction(private val activity: OrderInfoActivity) : StartAction {
    override suspend fun invoke() {
        if (activity.dataInfo == null)
            activity.binding.statusLayout.show(ProgressStatus::class)
    }
}
