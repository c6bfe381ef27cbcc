// Stand-in for haibin CalendarView's Calendar (com.haibin:calendarview), which no registry here
// serves: one day of the calendar, with its lunar text and the marks ("schemes") put on it.
package com.haibin.calendarview

/**
 * Equality is identity here; haibin's Calendar compares year, month and day.
 */
class Calendar {
    var year = 0
    var month = 0
    var day = 0

    /** The lunar day text ("初五"; the month name on the first day), or null if not computed. */
    var lunar: String? = null

    /** A short mark shown on the day, or null for none. */
    var scheme: String? = null
    var schemeColor = 0

    /** Data attached to the day. */
    val schemes: MutableList<Scheme> = ArrayList()

    fun addScheme(scheme: Scheme) {
        schemes.add(scheme)
    }

    class Scheme {
        var obj: Any? = null
    }
}
