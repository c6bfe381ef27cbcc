package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.hideLoading

/**
 * Hides the activity's loading indicator for the optional power request.
 */
private suspend fun Node12Activity.hideOptionalPowerLoading(isLoading: Boolean) = hideLoading()
