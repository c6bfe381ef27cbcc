package com.zenrevia.core.widget.ratio

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.zenrevia.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * app:sizeRatio is read through com.zenrevia.core.R, whose attr id is pinned in the resource table;
 * an attribute set holding that id must reach the views.
 */
@RunWith(RobolectricTestRunner::class)
class RatioSizeTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * An AttributeSet holding only sizeRatio, as layout XML would pass it to the view's
     * constructor.
     */
    private fun attrs(ratio: String) =
        Robolectric.buildAttributeSet().addAttribute(R.attr.sizeRatio, ratio).build()

    /**
     * The width is fixed and the height UNSPECIFIED, so the measured height comes from the ratio
     * alone.
     */
    private fun measure(view: View, width: Int): Pair<Int, Int> {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth to view.measuredHeight
    }

    @Test
    fun ratioViewHeightFollowsWidth() {
        // A ratio of 2:1 at width 400 gives height 400 * 1 / 2 = 200.
        assertEquals(400 to 200, measure(RatioView(context, attrs("2:1")), 400))
    }

    @Test
    fun ratioFrameLayoutHeightFollowsWidth() {
        // A ratio of 3:4 at width 300 gives height 300 * 4 / 3 = 400.
        assertEquals(300 to 400, measure(RatioFrameLayout(context, attrs("3:4")), 300))
        // A single number is width to 1.
        assertEquals(300 to 100, measure(RatioFrameLayout(context, attrs("3")), 300))
    }
}
