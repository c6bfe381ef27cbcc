package com.zenrevia.ext

import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows the text as a toast of the Application; null or empty text shows nothing.
 */
fun showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (text.isNullOrEmpty()) return
    Toast.makeText(APPLICATION, text, duration).show()
}

/**
 * The string is read from the Application, so no Context is needed; an empty string shows nothing.
 */
fun showToast(@StringRes id: Int) = showToast(APPLICATION.getString(id))

@JvmName("showToastText")
fun CharSequence?.showToast() = showToast(this)
