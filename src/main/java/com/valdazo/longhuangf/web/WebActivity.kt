package com.valdazo.longhuangf.web

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenrevia.core.ext.startActivity

/**
 * The extra keys "webTitle", "webUrl" and "needWebTitle" must match what WebActivity reads; null
 * title or url is passed through as a null extra.
 */
fun Context.startWebActivity(
    title: CharSequence?, url: CharSequence?, needWebTitle: Boolean = true
) {
    startActivity(WebActivity::class) {
        putExtra("webTitle", title)
        putExtra("webUrl", url)
        putExtra("needWebTitle", needWebTitle)
    }
}

fun Fragment.startWebActivity(
    title: CharSequence?, url: CharSequence?, needWebTitle: Boolean = true
) {
    startActivity(WebActivity::class) {
        putExtra("webTitle", title)
        putExtra("webUrl", url)
        putExtra("needWebTitle", needWebTitle)
    }
}
