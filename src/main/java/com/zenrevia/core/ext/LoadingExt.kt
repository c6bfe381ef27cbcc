/*
 * Loading overlay kept in the activity's android.R.id.content: showLoading inflates
 * box_activity_loading into it once, then finds it again by id, sets the text and brings it to the
 * front. hideLoading only sets it GONE, so the view stays for the next call. The Fragment and
 * activity-argument forms forward to these.
 */
package com.zenrevia.core.ext

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zenrevia.core.R

/**
 * 显示加载中：盖在页面内容上、拦截触摸的进度视图，text 为空时只显示进度。
 * 再次调用只更新文字。
 */
fun Activity.showLoading(text: CharSequence? = null) {
    val content = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)
    val loading = content.findViewById<View>(R.id.box_activity_loading)
        ?: LayoutInflater.from(this).inflate(R.layout.box_activity_loading, content, false).also {
            content.addView(it)
        }
    ViewCompat.requireViewById<TextView>(loading, R.id.tv_message).apply {
        this.text = text
        isVisible = !text.isNullOrEmpty()
    }
    loading.visibility = View.VISIBLE
    // Without this, views added to content after the overlay would draw over it.
    loading.bringToFront()
}

/**
 * 隐藏 showLoading 显示的加载中。
 */
fun Activity.hideLoading() {
    findViewById<View>(R.id.box_activity_loading)?.visibility = View.GONE
}

fun Fragment.showLoading(text: CharSequence? = null) {
    // A detached fragment has no activity, so nothing is shown.
    activity?.showLoading(text)
}

fun Fragment.hideLoading() {
    activity?.hideLoading()
}

/**
 * The same as activity.showLoading, for calls that name the activity.
 */
@JvmName("showLoadingIn")
fun showLoading(activity: Activity, text: CharSequence? = null) = activity.showLoading(text)

/**
 * Resolves the string resource, then shows it the same way as the text form.
 */
fun showLoading(activity: Activity, @StringRes text: Int) = activity.showLoading(activity.getString(text))

@JvmName("hideLoadingIn")
fun hideLoading(activity: Activity) = activity.hideLoading()
