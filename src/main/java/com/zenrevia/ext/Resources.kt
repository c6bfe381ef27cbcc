/*
 * Extensions on Context, Fragment and View for reading theme colours, dimensions, strings and
 * screen metrics. The Fragment versions call requireContext, so they throw when the fragment is
 * not attached.
 */
package com.zenrevia.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.color.MaterialColors

/**
 * The colour a theme attribute resolves to, or defaultColor when the theme does not set it.
 */
@ColorInt
fun attrColor(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int = Color.TRANSPARENT): Int =
    MaterialColors.getColor(context, attr, defaultColor)

/**
 * Falls back to transparent when the theme lacks the attribute.
 */
@ColorInt
fun Context.attrColor(@AttrRes attr: Int): Int = attrColor(this, attr)

@ColorInt
fun Fragment.attrColor(@AttrRes attr: Int): Int = requireContext().attrColor(attr)

@ColorInt
fun View.attrColor(@AttrRes attr: Int): Int = context.attrColor(attr)

/**
 * The colour childAttr has inside the style that styleAttr names, e.g. the title colour of the
 * theme's toolbar style.
 */
@ColorInt
fun Context.attrChildColor(@AttrRes styleAttr: Int, @AttrRes childAttr: Int): Int {
    val value = TypedValue()
    // With resolveRefs set to true, resourceId holds the style that styleAttr points to.
    theme.resolveAttribute(styleAttr, value, true)
    val array = obtainStyledAttributes(value.resourceId, intArrayOf(childAttr))
    try {
        // Gives transparent when the style does not set childAttr.
        return array.getColor(0, Color.TRANSPARENT)
    } finally {
        // The array is recycled even if getColor throws.
        array.recycle()
    }
}

@ColorInt
fun Fragment.attrChildColor(@AttrRes styleAttr: Int, @AttrRes childAttr: Int): Int =
    requireContext().attrChildColor(styleAttr, childAttr)

/**
 * Rounds to whole pixels, and a non-zero dimension never rounds down to 0.
 */
fun Context.resourcesDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun Fragment.resourcesDimensionPixelSize(@DimenRes id: Int): Int = requireContext().resourcesDimensionPixelSize(id)

fun View.resourcesDimensionPixelSize(@DimenRes id: Int): Int = context.resourcesDimensionPixelSize(id)

/**
 * ContextCompat resolves theme-dependent colour state lists through this context's theme.
 */
@ColorInt
fun Context.resourcesColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Arguments fill the format placeholders in the string.
 */
fun Context.resourcesString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

fun Fragment.resourcesString(@StringRes id: Int, vararg args: Any?): String = requireContext().resourcesString(id, *args)

/**
 * Density-independent pixels to whole pixels, by the system's display density.
 */
fun dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

/**
 * Truncates rather than rounds: at density 2.625, 1 dp is 2.625 px and gives 2.
 */
@JvmName("dp2pxOf")
fun Float.dp2px(): Int = dp2px(this)

/**
 * The width in pixels for the current orientation.
 */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

val Context.screenWidth: Int
    @JvmName("screenWidth") get() = getScreenWidth()

/**
 * The activity this context is or wraps, or null.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Unwraps ContextWrapper base contexts until it finds an Activity. Returns null for the
 * application context.
 */
@JvmName("activityOf")
fun getActivity(context: Context): Activity? = context.getActivity()
