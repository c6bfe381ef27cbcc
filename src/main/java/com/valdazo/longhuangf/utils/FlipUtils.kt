/*
 * Holds one shared Flipper network plugin, created on first access.
 */
package com.valdazo.longhuangf.utils

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin

object FlipUtils {

    val networkPlugin= NetworkFlipperPlugin()
}
