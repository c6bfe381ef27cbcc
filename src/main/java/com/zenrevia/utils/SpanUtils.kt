package com.zenrevia.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.ColorInt

/**
 * Styled text built from pieces: textConstructor holds the pieces in order and styles[i] the spans of
 * piece i. The setters style the last piece.
 */
class SpanUtils(text: CharSequence) {

    /**
     * textConstructor and styles stay index for index: piece i is styled by styles[i].
     */
    val textConstructor: MutableList<CharSequence> = arrayListOf(text)

    val styles: MutableList<MutableList<CharacterStyle>> = arrayListOf(arrayListOf())

    /**
     * The colour last given to the last piece.
     */
    @ColorInt
    var foregroundColor: Int = 0
        @JvmName("foregroundColor")
        set(value) {
            field = value
            // Every assignment adds another span; earlier colours stay on the piece.
            styles.last().add(ForegroundColorSpan(value))
        }

    fun setForegroundColor(@ColorInt color: Int) {
        foregroundColor = color
    }

    fun setTextSizeRelative(proportion: Float) {
        styles.last().add(RelativeSizeSpan(proportion))
    }

    fun setClickable(span: ClickableSpan) {
        styles.last().add(span)
    }

    /**
     * Adds the pieces of span, with their styles, after this one's.
     */
    fun append(span: SpanUtils): SpanUtils {
        textConstructor.addAll(span.textConstructor)
        // The style lists themselves are added, not copied, so styling span's pieces later also
        // changes them here.
        styles.addAll(span.styles)
        return this
    }

    fun plus(span: SpanUtils): SpanUtils = append(span)

    fun create(): CharSequence {
        val builder = SpannableStringBuilder()
        textConstructor.forEachIndexed { index, text ->
            val start = builder.length
            // start is taken before appending, so each piece's spans cover it alone: "ab" then
            // "cd" give spans 0 to 2 and 2 to 4.
            builder.append(text)
            // Inclusive-exclusive: text later inserted at a piece's start takes its styles, text
            // at its end does not.
            styles[index].forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
        return builder
    }
}
