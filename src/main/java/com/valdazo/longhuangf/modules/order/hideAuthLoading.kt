package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.hideLoading

/** audit 失败的 body 块内 onEnd */
internal fun OrderInfoEditActivity.hideAuthLoading(loading: Boolean) {
    // Hides the loading indicator on every outcome, matching the earlier showLoading.
    hideLoading()
}
