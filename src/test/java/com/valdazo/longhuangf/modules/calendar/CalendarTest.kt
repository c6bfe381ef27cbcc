/*
 * Follows an agent's schedules from the dashboard figures: adding them from the calendar's menu,
 * finding them by month and day, completing them and starting an order (立项) from a row, first on
 * the calendar and then on the to-do and completed lists. The calendar widget is driven by raw
 * touch events: tapDay works out a day cell's position from the month's first weekday, and swipe
 * drags across the widget to change the month. addSchedule returns the year and month that the
 * date picker chose, and the test swipes to that month before tapping days.
 */
package com.valdazo.longhuangf.modules.calendar

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.CalendarView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.modules.account.AccountSteps.pickDate
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import org.junit.Assert.assertEquals
import java.util.Calendar as JavaCalendar
import java.util.GregorianCalendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The agent's schedules, from the dashboard's 日程 figures. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarTest {
    /** From the calendar's add menu, a schedule of [customer] from the 15th to the [end]th of the month the date picker shows, returned to the calendar; its year and month. */
    private fun addSchedule(calendar: CalendarActivity, customer: (AddCalendarActivity) -> Unit, end: String): List<Int> {
        // Uses the intent that the add menu started both to build the form and, at the end, to
        // hand the form's result back to the calendar.
        shadowOf(calendar).clickMenuItem(R.id.add)
        val intent = started(AddCalendarActivity::class.java)
        val add = Robolectric.buildActivity(AddCalendarActivity::class.java, intent).setup().get()
        customer(add)
        select(add, "业务员", "李娜")
        pickDate(add, "开始时间", "15")
        pickDate(add, "结束时间", end)
        enter(add, "备注", "上门看屋顶")
        AppRun.show(add, "calendar-add")
        // The start row's texts include a date ending in -15; splitting it, for example Y-M-15,
        // gives [Y, M, 15], and take(2) returns [Y, M].
        val start = texts(row(add, "开始时间")).first { it.endsWith("-15") }.split("-").map { it.toInt() }
        toast(see(add, "添加日程"), "日程创建成功")
        assertTrue(add.isFinishing)
        // The form's result code goes back to the calendar with the request intent, just as the
        // system would deliver it when the form closes.
        shadowOf(calendar).receiveResult(intent, shadowOf(add).resultCode, null)
        return start.take(2)
    }

    /**
     * Climbs from the text view through its parents to the view that sits directly in a
     * RecyclerView, which is the list row; if the text is not inside a list, first throws.
     */
    private fun rowOf(activity: Activity, name: String): View = generateSequence(see(activity, name)) { it.parent as? View }.first { it.parent is RecyclerView }

    /** 完成 on the row of [name], confirmed. */
    private fun complete(activity: Activity, name: String) {
        tap(rowOf(activity, name).findViewById(R.id.btn_complete))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing && find(dialog.window!!.decorView, "是否完成此日程") != null)
        toast(dialog.getButton(DialogInterface.BUTTON_POSITIVE), "日程已完成")
    }

    /** 立项 on the row of [name] opens the new-station form for the customer [id]. */
    private fun approve(activity: Activity, name: String, id: String) {
        tap(rowOf(activity, name).findViewById(R.id.btn_approval))
        val intent = started(AddOrderActivity::class.java)
        // The customer reaches the order form as the parcelable extra "data", and its id is
        // compared.
        assertEquals(id, intent.getParcelableExtra<CustomerInfoEntity>("data")!!.id)
        val order = Robolectric.buildActivity(AddOrderActivity::class.java, intent).setup().get()
        AppRun.idle()
        // The order form stays open after its first work, so it accepted the customer it was
        // given.
        assertFalse(order.isFinishing)
        see(order, "创建电站")
    }

    /** Touches the view along [points]: one point taps, several swipe. */
    private fun touch(view: View, vararg points: Pair<Float, Float>) {
        // All events share one down time, and each one is 10 ms later than the one before; with
        // four points that gives DOWN, MOVE, MOVE, UP at +0, +10, +20 and +30 ms.
        val start = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, action, x, y, 0))
        }
        // A single point is both the first and the last, so the loop sends only DOWN; this line
        // adds the UP that finishes the tap.
        if (points.size == 1) view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10L, MotionEvent.ACTION_UP, points[0].first, points[0].second, 0))
        AppRun.idle()
    }

    /** Taps the [day] of the month shown, [month] of [year], on the calendar. */
    private fun tapDay(calendar: CalendarActivity, view: CalendarView, year: Int, month: Int, day: Int) {
        AppRun.layout(calendar)
        // The grid position is the first day's weekday offset from Sunday plus day − 1. For
        // example, a month that starts on a Wednesday has offset 3, so day 15 is at index 17,
        // which is column 3 of row 2.
        val index = GregorianCalendar(year, month - 1, 1).get(JavaCalendar.DAY_OF_WEEK) - JavaCalendar.SUNDAY + day - 1
        val density = view.resources.displayMetrics.density
        // The touch goes to the cell's centre, taking 32 dp above the grid and 52 dp per row. For
        // index 17, x is 3.5/7 of the width and y is 32 dp + 2.5 × 52 dp.
        touch(view, (index % 7 + 0.5f) * view.width / 7f to 32 * density + (index / 7 + 0.5f) * 52 * density)
    }

    /** Swipes the calendar to the next month ([next]) or the one before. */
    private fun swipe(calendar: CalendarActivity, view: CalendarView, next: Boolean) {
        AppRun.layout(calendar)
        val y = view.height / 2f
        // Going to the next month drags right to left from 0.9 to 0.1 of the width; going back
        // uses the mirrored points, from 0.1 to 0.9.
        val xs = listOf(0.9f, 0.6f, 0.3f, 0.1f).map { (if (next) it else 1 - it) * view.width }
        touch(view, *xs.map { it to y }.toTypedArray())
    }

    @Test
    fun schedules() {
        signIn("13800000002", "123456")
        val main = open(MainAgentActivity::class.java, "agent-main")
        val figures = main.findViewById<RecyclerView>(R.id.recycler_user_view)
        // The list only adds children when it is laid out, so layout runs on each check; figures
        // 4, 5 and 6 are tapped later.
        AppRun.waitFor("the dashboard figures") { AppRun.layout(main); figures.childCount >= 7 }
        tap(figures.getChildAt(4))
        val calendar = AppRun.next(CalendarActivity::class.java, "calendar")
        val view = calendar.findViewById<CalendarView>(R.id.calendar_view)

        // Each field is required; a customer typed in by name and phone.
        shadowOf(calendar).clickMenuItem(R.id.add)
        val empty = AppRun.next(AddCalendarActivity::class.java, "calendar-add-empty")
        // An empty form is refused, and the first thing it asks for is the customer.
        assertTrue(AppRun.tapToast(see(empty, "添加日程")).contains("选择客户"))
        // The empty form is closed so that it does not stay above the calendar when the menu
        // starts the next one.
        empty.finish()
        val (year, month) = addSchedule(calendar, {
            select(it, "选择客户", "手动输入")
            enter(it, "客户姓名", "吴军")
            enter(it, "客户手机号", "13700000021")
        }, "16")
        // To the schedule's month, then its first day.
        fun shown() = view.selectedCalendar.year * 12 + view.selectedCalendar.month
        // Months are counted as year × 12 + month so the comparison still works across a year
        // boundary: December of Y is Y×12+12, and January of Y+1 is Y×12+13.
        while (shown() != year * 12 + month) swipe(calendar, view, shown() < year * 12 + month)
        tapDay(calendar, view, year, month, 15)
        see(calendar, "吴军")
        see(calendar, "上门看屋顶")
        assertEquals(15, view.selectedCalendar.day)
        assertTrue(view.selectedCalendar.schemes.isNotEmpty())
        AppRun.show(calendar, "calendar-day")

        // Another month has none of it; back on the 16th, the schedule still spans it.
        swipe(calendar, view, true)
        // The swipe is finished once the schedule's customer is no longer drawn.
        AppRun.waitFor("the next month") { AppRun.layout(calendar); find(calendar.window.decorView, "吴军") == null }
        // The next month wraps: month 12 gives 1.
        assertEquals(month % 12 + 1, view.selectedCalendar.month)
        swipe(calendar, view, false)
        tapDay(calendar, view, year, month, 16)
        see(calendar, "吴军")

        // 完成, then 立项 for the customer the schedule made.
        complete(calendar, "吴军")
        see(calendar, "已完成")
        // A completed row no longer shows its 完成 button.
        assertEquals(View.GONE, rowOf(calendar, "吴军").findViewById<View>(R.id.btn_complete).visibility)
        // The customer that the manual entry created is the one that comes with id 6.
        approve(calendar, "吴军", "6")

        // A listed customer's schedule is to do, then done; 立项 from the done list.
        addSchedule(calendar, { select(it, "选择客户", "周梅(13700000003)") }, "15")
        // The calendar is closed, which returns to the dashboard, where figures 5 and 6 open the
        // to-do and completed lists.
        calendar.finish()
        tap(figures.getChildAt(5))
        val todo = AppRun.next(ToDoCalendarActivity::class.java, "calendar-todo")
        see(todo, "周梅")
        // 吴军's schedule is already completed, so it is not in the to-do list.
        assertNull(find(todo.window.decorView, "吴军"))
        complete(todo, "周梅")
        // Completing the only to-do item leaves the list empty.
        see(todo, "暂无数据")
        tap(figures.getChildAt(6))
        val done = AppRun.next(CompletedCalendarActivity::class.java, "calendar-done")
        see(done, "吴军")
        approve(done, "周梅", "3")
    }
}
