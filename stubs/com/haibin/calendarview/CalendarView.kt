// Stand-in for haibin CalendarView (com.haibin:calendarview), which no registry here serves: a month
// grid (weeks start on Sunday) drawn on a canvas, with today, the selected day, each day's lunar text
// and the marks set by setSchemeDate. A horizontal fling moves to the next or previous month and
// selects its first day (today in the current month). showYearSelectLayout swaps the grid for a
// year page of 12 months: the arrows (or a fling) change the year, tapping a month opens it.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.icu.util.ChineseCalendar
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import java.util.GregorianCalendar
import kotlin.math.abs
import java.util.Calendar as JavaCalendar

/**
 * Keeps the shown month in shownYear and shownMonth, and buildMonth rebuilds days from them. When
 * a grid cell matches selectedCalendar, buildMonth puts that same object in the grid, because
 * drawMonth finds the selection by identity. When select moves to another month, it first makes
 * the new selectedCalendar and then rebuilds the grid so that object is placed in it. Marks are
 * copied onto each day when it is made, and again by applySchemes when setSchemeDate or
 * clearSchemeDate runs. isYearSelectLayoutVisible decides whether taps, flings, measuring and
 * drawing go to the month grid or the year page, and pageYear is the year that page shows.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnCalendarSelectListener {
        /**
         * This stub sets no date range, so it never calls this; the library calls it when a day
         * outside the set range is chosen.
         */
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar, isClick: Boolean)
    }

    interface OnYearChangeListener {
        fun onYearChange(year: Int)
    }

    private val today = JavaCalendar.getInstance()
    val curYear: Int = today.get(JavaCalendar.YEAR)
    val curMonth: Int = today.get(JavaCalendar.MONTH) + 1
    val curDay: Int = today.get(JavaCalendar.DAY_OF_MONTH)

    private var shownYear = curYear
    private var shownMonth = curMonth
    private var days: List<Calendar> = emptyList()
    private var schemeDates: List<Calendar> = emptyList()

    var selectedCalendar: Calendar = makeDay(curYear, curMonth, curDay)
        private set

    var isYearSelectLayoutVisible = false
        private set
    private var pageYear = curYear

    private var selectListener: OnCalendarSelectListener? = null
    private var yearChangeListener: OnYearChangeListener? = null

    private val density = resources.displayMetrics.density
    private val headerHeight = 32 * density
    private val cellHeight = 52 * density
    private val yearHeaderHeight = 48 * density
    private val monthCellHeight = 56 * density
    private val textColor = themeColor(android.R.attr.textColorPrimary, 0xDE000000.toInt())
    private val secondaryColor = themeColor(android.R.attr.textColorSecondary, 0x8A000000.toInt())
    private val accentColor = accentColor()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (isYearSelectLayoutVisible) tapYearPage(e.x, e.y) else tapMonth(e.x, e.y)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) < abs(velocityY)) return false
            val step = if (velocityX < 0) 1 else -1
            if (isYearSelectLayoutVisible) changePageYear(pageYear + step) else moveMonth(step)
            return true
        }
    })

    init {
        buildMonth()
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnYearChangeListener(listener: OnYearChangeListener?) {
        yearChangeListener = listener
    }

    /** Marks the days of the map's values (matched by their year, month and day). */
    fun setSchemeDate(schemeDates: Map<String, Calendar>?) {
        this.schemeDates = schemeDates?.values?.toList() ?: emptyList()
        applySchemes()
    }

    fun clearSchemeDate() {
        schemeDates = emptyList()
        applySchemes()
    }

    fun showYearSelectLayout(year: Int) {
        pageYear = year
        isYearSelectLayoutVisible = true
        requestLayout()
        invalidate()
    }

    fun closeYearSelectLayout() {
        if (!isYearSelectLayoutVisible) return
        isYearSelectLayoutVisible = false
        requestLayout()
        invalidate()
    }

    private fun makeDay(year: Int, month: Int, day: Int) = Calendar().also {
        it.year = year
        it.month = month
        it.day = day
        it.lunar = lunarText(year, month, day)
        applyScheme(it)
    }

    private fun applyScheme(day: Calendar) {
        val mark = schemeDates.firstOrNull { it.year == day.year && it.month == day.month && it.day == day.day }
        day.scheme = mark?.scheme
        day.schemeColor = mark?.schemeColor ?: 0
        day.schemes.clear()
        if (mark != null) day.schemes.addAll(mark.schemes)
    }

    private fun applySchemes() {
        days.forEach { applyScheme(it) }
        if (selectedCalendar !in days) applyScheme(selectedCalendar)
        invalidate()
    }

    /** The weeks of the shown month, padded with the neighbouring months' days. */
    private fun buildMonth() {
        val first = GregorianCalendar(shownYear, shownMonth - 1, 1)
        first.add(JavaCalendar.DAY_OF_MONTH, -(first.get(JavaCalendar.DAY_OF_WEEK) - JavaCalendar.SUNDAY))
        val length = GregorianCalendar(shownYear, shownMonth - 1, 1).getActualMaximum(JavaCalendar.DAY_OF_MONTH)
        val lead = GregorianCalendar(shownYear, shownMonth - 1, 1).get(JavaCalendar.DAY_OF_WEEK) - JavaCalendar.SUNDAY
        val count = (lead + length + 6) / 7 * 7
        days = List(count) {
            val d = makeDay(first.get(JavaCalendar.YEAR), first.get(JavaCalendar.MONTH) + 1, first.get(JavaCalendar.DAY_OF_MONTH))
            first.add(JavaCalendar.DAY_OF_MONTH, 1)
            if (d.sameDay(selectedCalendar)) selectedCalendar else d
        }
        requestLayout()
        invalidate()
    }

    private fun Calendar.sameDay(other: Calendar) = year == other.year && month == other.month && day == other.day

    private fun select(year: Int, month: Int, day: Int, isClick: Boolean) {
        if (year != shownYear || month != shownMonth) {
            shownYear = year
            shownMonth = month
            selectedCalendar = makeDay(year, month, day)
            buildMonth()
        } else {
            selectedCalendar = days.first { it.year == year && it.month == month && it.day == day }
            invalidate()
        }
        selectListener?.onCalendarSelect(selectedCalendar, isClick)
    }

    private fun moveMonth(step: Int) {
        val target = GregorianCalendar(shownYear, shownMonth - 1 + step, 1)
        val year = target.get(JavaCalendar.YEAR)
        val month = target.get(JavaCalendar.MONTH) + 1
        val isCurrent = year == curYear && month == curMonth
        select(year, month, if (isCurrent) curDay else 1, false)
    }

    private fun changePageYear(year: Int) {
        pageYear = year
        invalidate()
        yearChangeListener?.onYearChange(year)
    }

    private fun tapMonth(x: Float, y: Float) {
        if (y < headerHeight) return
        val index = ((y - headerHeight) / cellHeight).toInt() * 7 + (x / (width / 7f)).toInt().coerceIn(0, 6)
        val day = days.getOrNull(index) ?: return
        select(day.year, day.month, day.day, true)
    }

    private fun tapYearPage(x: Float, y: Float) {
        if (y < yearHeaderHeight) {
            when {
                x < width / 3f -> changePageYear(pageYear - 1)
                x > width * 2 / 3f -> changePageYear(pageYear + 1)
            }
            return
        }
        val month = ((y - yearHeaderHeight) / monthCellHeight).toInt() * 3 + (x / (width / 3f)).toInt().coerceIn(0, 2) + 1
        if (month !in 1..12) return
        closeYearSelectLayout()
        val isCurrent = pageYear == curYear && month == curMonth
        select(pageYear, month, if (isCurrent) curDay else 1, false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (isYearSelectLayoutVisible) {
            yearHeaderHeight + 4 * monthCellHeight
        } else {
            headerHeight + days.size / 7 * cellHeight
        }
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isYearSelectLayoutVisible) drawYearPage(canvas) else drawMonth(canvas)
    }

    private fun drawMonth(canvas: Canvas) {
        val cellWidth = width / 7f
        paint.textSize = 13 * density
        paint.color = secondaryColor
        "日一二三四五六".forEachIndexed { i, c ->
            canvas.drawText(c.toString(), cellWidth * (i + 0.5f), headerHeight * 0.65f, paint)
        }
        days.forEachIndexed { i, day ->
            val cx = cellWidth * (i % 7 + 0.5f)
            val top = headerHeight + cellHeight * (i / 7)
            val inMonth = day.month == shownMonth
            val isSelected = day === selectedCalendar
            val isToday = day.year == curYear && day.month == curMonth && day.day == curDay
            if (isSelected) {
                paint.color = accentColor
                canvas.drawCircle(cx, top + cellHeight / 2, minOf(cellWidth, cellHeight) * 0.45f, paint)
            }
            paint.color = when {
                isSelected -> 0xFFFFFFFF.toInt()
                isToday -> accentColor
                inMonth -> textColor
                else -> secondaryColor
            }
            paint.textSize = 16 * density
            canvas.drawText(day.day.toString(), cx, top + cellHeight * 0.48f, paint)
            paint.textSize = 10 * density
            if (!isSelected && inMonth && !isToday) paint.color = secondaryColor
            day.lunar?.let { canvas.drawText(it, cx, top + cellHeight * 0.78f, paint) }
            val scheme = day.scheme
            if (scheme != null || day.schemes.isNotEmpty()) {
                val r = 7 * density
                val mx = cx + cellWidth * 0.3f
                val my = top + r + 2 * density
                paint.color = if (day.schemeColor != 0) day.schemeColor else accentColor
                canvas.drawCircle(mx, my, r, paint)
                if (!scheme.isNullOrEmpty()) {
                    paint.color = 0xFFFFFFFF.toInt()
                    paint.textSize = 9 * density
                    canvas.drawText(scheme.take(1), mx, my + 3 * density, paint)
                }
            }
        }
    }

    private fun drawYearPage(canvas: Canvas) {
        paint.color = textColor
        paint.textSize = 18 * density
        val baseline = yearHeaderHeight * 0.62f
        canvas.drawText("‹", width / 6f, baseline, paint)
        canvas.drawText(pageYear.toString(), width / 2f, baseline, paint)
        canvas.drawText("›", width * 5 / 6f, baseline, paint)
        val cellWidth = width / 3f
        paint.textSize = 15 * density
        for (month in 1..12) {
            val cx = cellWidth * ((month - 1) % 3 + 0.5f)
            val top = yearHeaderHeight + monthCellHeight * ((month - 1) / 3)
            paint.color = if (pageYear == shownYear && month == shownMonth) accentColor else textColor
            canvas.drawText("${month}月", cx, top + monthCellHeight * 0.58f, paint)
        }
    }

    private fun themeColor(attr: Int, fallback: Int): Int {
        val value = TypedValue()
        if (attr == 0 || !context.theme.resolveAttribute(attr, value, true)) return fallback
        return if (value.resourceId != 0) context.getColorStateList(value.resourceId).defaultColor else value.data
    }

    /** The theme's colorPrimary (an app attribute), else android:colorAccent. */
    private fun accentColor(): Int {
        val primary = resources.getIdentifier("colorPrimary", "attr", context.packageName)
        return themeColor(primary, themeColor(android.R.attr.colorAccent, 0xFF1E88E5.toInt()))
    }

    companion object {
        private val MONTHS = arrayOf("正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月")
        private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

        /** The Chinese lunar day ("初五", "廿三"), or the lunar month's name on its first day. */
        private fun lunarText(year: Int, month: Int, day: Int): String? = try {
            val lunar = ChineseCalendar()
            lunar.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
            val lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH)
            if (lunarDay == 1) {
                val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
                leap + MONTHS[lunar.get(ChineseCalendar.MONTH)]
            } else {
                when {
                    lunarDay <= 10 -> "初" + DIGITS[lunarDay - 1]
                    lunarDay < 20 -> "十" + DIGITS[lunarDay - 11]
                    lunarDay == 20 -> "二十"
                    lunarDay < 30 -> "廿" + DIGITS[lunarDay - 21]
                    else -> "三十"
                }
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}
