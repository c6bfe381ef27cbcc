package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.showLoading

/**
 * Shows the activity's loading indicator with a fixed message for design base types.
 */
private suspend fun Node12Activity.showDesignBaseTypeLoading() = showLoading("获取选项")
