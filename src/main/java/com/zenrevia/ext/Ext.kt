package com.zenrevia.ext

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.tencent.mmkv.MMKV
import java.lang.reflect.ParameterizedType

private const val TAG = "zenrevia"
private const val NIGHT_MODE_KEY = "night_mode"

fun logE(msg: Any?) {
    Log.e(TAG, msg.toString())
}

/**
 * Renamed because this extension also compiles to a static method taking one Any?, which would
 * clash with logE(Any?).
 */
@JvmName("logEOf")
fun Any?.logE() = logE(this)

fun logD(msg: Any?) {
    Log.d(TAG, msg.toString())
}

/**
 * Renamed for the same clash with logD(Any?).
 */
@JvmName("logDOf")
fun Any?.logD() = logD(this)

/**
 * Whether the app was built debuggable.
 */
fun isAppDebug(): Boolean = APPLICATION.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/**
 * Runs the block only in a debuggable build.
 */
fun debug(block: () -> Unit) {
    if (isAppDebug()) block()
}

/**
 * The app's night mode (an AppCompatDelegate MODE_NIGHT_* value), kept in the default MMKV store.
 * Setting it applies it at once.
 */
var nightMode: Int
    get() = MMKV.defaultMMKV().decodeInt(NIGHT_MODE_KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    set(value) {
        // Stored before it is applied, so the getter already returns the new mode while the change
        // takes effect.
        MMKV.defaultMMKV().encode(NIGHT_MODE_KEY, value)
        AppCompatDelegate.setDefaultNightMode(value)
    }

/**
 * The class of the first type argument that this class, or the nearest superclass that has one,
 * gives its generic superclass; e.g. String for `object Key : MMKVKey<String>(…)`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<*>.getTClass(): Class<T> {
    var type = genericSuperclass
    var clazz: Class<*>? = this
    // Climbs the superclasses until one is declared with type arguments.
    while (type !is ParameterizedType) {
        clazz = clazz?.superclass
        type = clazz?.genericSuperclass
    }
    val argument = type.actualTypeArguments[0]
    // A generic argument gives its raw class, e.g. List for List<String>; the cast to Class<T> is
    // unchecked.
    return (if (argument is ParameterizedType) argument.rawType else argument) as Class<T>
}
