package com.zenrevia.common.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receiver of [json]: each `"key" to value` puts one member.
 */
class JsonScope(val jsonObject: JSONObject) {
    infix fun String.to(value: Any?) {
        // A later put of the same key replaces the earlier one; putting null removes the key.
        jsonObject.put(this, value)
    }
}

fun json(block: JsonScope.() -> Unit): JSONObject = JsonScope(JSONObject()).apply(block).jsonObject

/**
 * Each value becomes one element; an array passed here would nest as a single element, hence the
 * Array overload below.
 */
fun jsonArray(vararg values: Any?): JSONArray = JSONArray().apply { values.forEach { put(it) } }

/**
 * The array's elements as a JSON array (not one nested array).
 */
@JvmName("jsonArrayOf")
fun jsonArray(values: Array<*>): JSONArray = jsonArray(*values)

/**
 * The colour as CSS text, e.g. rgba(51,148,253,1.0).
 */
fun int2CssString(@ColorInt color: Int): String =
    "rgba(${Color.red(color)},${Color.green(color)},${Color.blue(color)},${Color.alpha(color) / 255f})"
