/*
 * Replaces the primary clip of the system clipboard with a plain-text clip labelled "text".
 */
package com.zenrevia.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.zenrevia.ext.APPLICATION

object ClipboardUtils {

    fun copyText(text: CharSequence?) {
        val clipboard = APPLICATION.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
