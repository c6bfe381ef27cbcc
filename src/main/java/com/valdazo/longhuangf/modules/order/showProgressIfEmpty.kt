package com.valdazo.longhuangf.modules.order

import com.zenrevia.statusLayout.status.ProgressStatus

/** getInfo 的 request{} 内 onStart */
internal fun OrderInfoEditActivity.showProgressIfEmpty() {
    // Progress shows only on first load; reloads keep existing content visible.
    if (dataInfo == null) binding.statusLayout.show(ProgressStatus::class)
}
