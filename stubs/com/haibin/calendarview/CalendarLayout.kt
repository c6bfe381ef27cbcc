// Stand-in for haibin CalendarView's CalendarLayout (com.haibin:calendarview), which no registry
// here serves: a vertical LinearLayout holding the CalendarView and the content below it. The real
// one folds the month to one week when the content is scrolled; this one never folds, so it is
// always expanded.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CalendarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Whether the whole month is shown: always. */
    val isExpand: Boolean
        get() = true

    /** Shows the whole month; false as there is nothing to unfold. */
    fun expand(): Boolean = false
}
