/*
 * Declares the app's own FileProvider subclass, with no added behavior.
 */
package com.valdazo.longhuangf.utils

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()
