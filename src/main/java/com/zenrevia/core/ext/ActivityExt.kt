/*
 * Helpers that build an explicit Intent for an Activity class, run block on it to add extras, and
 * start it from a Context, a Fragment or an ActivityResultLauncher; the shorter Context and
 * Fragment overloads delegate to the full form that takes a Bundle.
 */
package com.zenrevia.core.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * 启动 Activity。bundle 是启动选项（如 ActivityOptionsCompat 的转场动画），block 给 Intent 放参数。
 */
fun Context.startActivity(kClass: KClass<out Activity>, bundle: Bundle? = null, block: Intent.() -> Unit = {}) {
    // bundle is passed to startActivity as the options argument, not as Intent extras.
    startActivity(Intent(this, kClass.java).apply(block), bundle)
}

fun Context.startActivity(kClass: KClass<out Activity>, block: Intent.() -> Unit) {
    startActivity(kClass, null, block)
}

inline fun <reified T : Activity> Context.startActivity(bundle: Bundle? = null, noinline block: Intent.() -> Unit = {}) {
    startActivity(T::class, bundle, block)
}

/**
 * Without the JvmName, this would clash on the JVM with the (Context, KClass, Function1) extension
 * overload above.
 */
@JvmName("startActivityFrom")
fun startActivity(context: Context, kClass: KClass<out Activity>, block: Intent.() -> Unit = {}) {
    context.startActivity(kClass, null, block)
}

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.startActivity(kClass: KClass<out Activity>, bundle: Bundle? = null, block: Intent.() -> Unit = {}) {
    startActivity(Intent(requireContext(), kClass.java).apply(block), bundle)
}

fun Fragment.startActivity(kClass: KClass<out Activity>, block: Intent.() -> Unit) {
    startActivity(kClass, null, block)
}

inline fun <reified T : Activity> Fragment.startActivity(bundle: Bundle? = null, noinline block: Intent.() -> Unit = {}) {
    startActivity(T::class, bundle, block)
}

/**
 * 用 Activity Result 启动 kClass，block 给 Intent 放参数。
 */
fun ActivityResultLauncher<Intent>.launch(context: Context, kClass: KClass<out Activity>, block: Intent.() -> Unit = {}) {
    // The result arrives at the callback given when this launcher was registered.
    launch(Intent(context, kClass.java).apply(block))
}
