/*
 * Shows a loading indicator through showLoading with a fixed label.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.showLoading

internal suspend fun Node51Activity.getOptionalPowerLoading() = showLoading("获取产品")
