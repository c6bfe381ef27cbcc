/*
 * View and Activity helpers for debounced clicks, visibility, text colour and the soft keyboard.
 */
package com.zenrevia.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Click listener that ignores a click coming within 500 ms of the last one it passed on.
 */
fun View.doOnClick(block: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each doOnClick call makes its own listener, so the timer starts again whenever the
        // listener is replaced.
        private var lastTime = 0L

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // Clicks at 1000, 1300 and 1600 ms: the first passes, the second is dropped, and the
            // third passes because it comes 600 ms after 1000. Dropped clicks do not reset the
            // timer.
            if (now - lastTime < 500) return
            lastTime = now
            block(v)
        }
    })
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

fun TextView.setText(text: CharSequence?, @ColorInt color: Int) {
    this.text = text
    setTextColor(color)
}

fun TextView.setTextColorAttr(@AttrRes attr: Int) = setTextColor(context.attrColor(attr))

fun Activity.hideIME() {
    // The decor view supplies a window token when no view has focus.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showIME(view: EditText) {
    // The view gets focus before showSoftInput is asked to show the keyboard for it.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Starts the activity as the root of a new task, clearing the old one.
 */
fun Intent.launchNewTask() {
    // addFlags keeps any flags already on the intent.
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
