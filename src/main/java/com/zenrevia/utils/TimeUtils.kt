/*
 * Converts between epoch milliseconds and text, building a new SimpleDateFormat in the default
 * locale on each call.
 */
package com.zenrevia.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun millis2String(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /**
     * -1 when the text does not match the pattern.
     */
    fun string2Millis(time: String, pattern: String): Long = try {
        // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year
        // instead of failing.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: -1
    } catch (e: ParseException) {
        -1
    }
}
