package com.zenrevia.ext

import android.widget.TextView
import com.zenrevia.utils.SpanUtils

fun TextView.setText(span: SpanUtils) {
    text = span.create()
}

/**
 * The text as a SpanUtils piece, styled by the block.
 */
fun CharSequence.style(block: SpanUtils.() -> Unit): SpanUtils = SpanUtils(this).apply(block)

/**
 * Renamed because the extension's static form takes the same text and block.
 */
@JvmName("styleOf")
fun style(text: CharSequence, block: SpanUtils.() -> Unit): SpanUtils = text.style(block)
