package com.zenrevia.core.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.MaterialShapeDrawable
import com.zenrevia.core.R
import com.zenrevia.core.annotation.TopAppBarDefaultNavigation
import com.zenrevia.ext.getActivity

/**
 * A MaterialToolbar that can set itself up for its activity.
 *
 * Attributes (styleable BoxToolbar):
 * - autoSetActionBar (default false): becomes the activity's support action bar when inflated.
 * - defaultNavigation (default true): shows a back button that presses back, unless the activity
 *   is annotated @TopAppBarDefaultNavigation(false) or a navigation icon is already set.
 * - statusBarEdgePadding (default true): grows by the status bar inset it receives, so it stays
 *   clear of the status bar in an edge-to-edge window.
 */
open class BoxToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /**
     * The inset already added to paddingTop, so a new inset replaces it instead of being added on
     * top.
     */
    private var statusBarInset = 0

    init {
        // Passing defStyleAttr lets a theme's toolbarStyle set these attributes too.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BoxToolbar, defStyleAttr, 0)
        val autoSetActionBar = array.getBoolean(R.styleable.BoxToolbar_autoSetActionBar, false)
        val defaultNavigation = array.getBoolean(R.styleable.BoxToolbar_defaultNavigation, true)
        val statusBarEdgePadding = array.getBoolean(R.styleable.BoxToolbar_statusBarEdgePadding, true)
        array.recycle()
        val activity = context.getActivity()
        // navigationIcon is already read from the layout by the superclass, so an icon set there
        // wins over the default.
        val showNavigation = defaultNavigation && navigationIcon == null && activity != null &&
            activity.javaClass.getAnnotation(TopAppBarDefaultNavigation::class.java)?.isShow != false
        // The icon is set before the toolbar becomes the action bar, which then keeps it.
        if (showNavigation) setNavigationIcon(R.drawable.ic_app_bar_back)
        // With no activity, or one that is not an AppCompatActivity, the toolbar stays a plain
        // view.
        if (autoSetActionBar && activity is AppCompatActivity) activity.setSupportActionBar(this)
        // The listener is set after, since becoming the action bar replaces it.
        if (showNavigation) setNavigationOnClickListener {
            // showNavigation is only true with an activity, so activity is non-null here.
            @Suppress("DEPRECATION")
            activity!!.onBackPressed()
        }
        if (statusBarEdgePadding) {
            // The insets are returned as received, so other views still see them.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // Insets arrive repeatedly, so padding changes only when the value changes.
                if (top != statusBarInset) {
                    // Takes out the old inset and adds the new one. With padding 8, paddingTop is
                    // 32 at inset 24; at inset 32 it becomes 32 - 24 + 32 = 40.
                    setPadding(paddingLeft, paddingTop - statusBarInset + top, paddingRight, paddingBottom)
                    statusBarInset = top
                    // Remeasures so onMeasure can grow the height by the new inset.
                    requestLayout()
                }
                insets
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A fixed height (e.g. ?actionBarSize) grows by the inset instead of squeezing the content.
        var heightSpec = heightMeasureSpec
        // Only the height the layout asked for grows: a parent that measures again with the grown
        // height (ConstraintLayout, MotionLayout) gets it as it is.
        if (statusBarInset > 0 && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY &&
            MeasureSpec.getSize(heightSpec) == layoutParams?.height
        ) {
            // For example, a height of 56 px with an inset of 24 px becomes 80 px.
            heightSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightSpec) + statusBarInset, MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Uses a surface background that takes the elevation overlay colour (visible in dark themes),
     * following the toolbar's elevation.
     */
    fun setElevationOverlayMode() {
        // Replaces any background set in the layout.
        background = MaterialShapeDrawable.createWithElevationOverlay(context, elevation)
    }
}
