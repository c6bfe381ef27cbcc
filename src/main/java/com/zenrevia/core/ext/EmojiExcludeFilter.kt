/*
 * Keeps only the inserted chars whose Character type is neither SURROGATE nor OTHER_SYMBOL,
 * checked one UTF-16 char at a time, so both halves of a surrogate pair are dropped.
 */
package com.zenrevia.core.ext

import android.text.InputFilter
import android.text.Spanned
import java.lang.Character.getType

/**
 * 过滤输入中的表情符号：代理对（表情所在的辅助平面）和其它符号类字符被去掉，其余原样保留。
 */
class EmojiExcludeFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            // toByte lets the Int type be compared with the Byte constants below.
            val type = getType(c).toByte()
            // E.g. typing "a😀" inserts 3 chars and both surrogates drop, so kept is "a"; its
            // length of 1 is less than 3, and it replaces the input.
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) kept.append(c)
        }
        // null keeps the source as it is, spans included
        return if (kept.length == end - start) null else kept
    }
}
