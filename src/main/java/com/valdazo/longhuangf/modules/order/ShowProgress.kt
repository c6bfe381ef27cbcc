/*
 * Switches the activity's status layout to show its progress status.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.statusLayout.status.ProgressStatus

/**
 * 工单信息加载进度显示
 *
 */
fun OrderInfoActivity.showProgress() {
    binding.statusLayout.show(ProgressStatus::class)
}
