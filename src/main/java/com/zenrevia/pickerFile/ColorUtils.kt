package com.zenrevia.pickerFile

import androidx.annotation.ColorInt
import kotlin.math.roundToInt

object ColorUtils {

    /**
     * Returns [color] with its alpha replaced by [alpha] (0 to 1).
     */
    @ColorInt
    fun setAlpha(@ColorInt color: Int, alpha: Float): Int {
        // alpha * 255 is rounded, e.g. 0.5 gives 128, so 0xFF336699 becomes 0x80336699.
        return (color and 0x00FFFFFF) or ((alpha * 255).roundToInt() shl 24)
    }
}
