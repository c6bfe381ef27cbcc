/*
 * Shows a product-fetch loading message on Node5Activity, and hides it again.
 */
package com.valdazo.longhuangf.modules.node

import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading

fun Node5Activity.showProductLoading() = showLoading("获取产品")

fun Node5Activity.hideOptionalPowerLoading() = hideLoading()
