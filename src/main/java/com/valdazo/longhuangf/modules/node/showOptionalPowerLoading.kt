package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.showLoading

/**
 * Shows the activity's loading indicator with a fixed message for optional power.
 */
private suspend fun Node12Activity.showOptionalPowerLoading() = showLoading("获取产品")
