/*
 * Shows an HTML string passed in the intent inside the shared web layout, with the title also
 * taken from the intent. JavaScript is on and zoom is off. The companion keys are used both by the
 * two startWebTextActivity extensions that put in the extras and by the activity that reads them,
 * so the keys stay matched in one place.
 */
package com.valdazo.longhuangf.web

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.annotation.ActivityEdgeToEdge
import com.zenrevia.core.ext.startActivity
import com.valdazo.longhuangf.databinding.ActivityWebBinding

@ActivityEdgeToEdge(false)
class WebTextActivity : BindingActivity<ActivityWebBinding>() {

    /**
     * The title key has the same string as the one WebActivity reads, so a title extra works the
     * same in both activities.
     */
    companion object {
        const val TITLE = "webTitle"
        const val DATA = "webData"
    }

    override fun initBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        title = intent.getCharSequenceExtra(TITLE)
        val setting = binding.webView.settings
        setting.setSupportZoom(false)
        setting.javaScriptEnabled = true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The text is local, so the layout's default progress page gives way to the web view at once.
        binding.statusLayout.showSuccess()
        // Without a data extra the web view stays blank under the success status.
        intent.getStringExtra(DATA)?.let {
            // The base URL is null, so relative links and resources in the HTML have no page
            // address to resolve against; the string is read as text/html in utf-8.
            binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
        }
    }
}

/**
 * A null title leaves the activity with a null title, and null data loads nothing.
 */
fun Context.startWebTextActivity(title: CharSequence?, data: String?) {
    startActivity(WebTextActivity::class) {
        putExtra(WebTextActivity.TITLE, title)
        putExtra(WebTextActivity.DATA, data)
    }
}

fun Fragment.startWebTextActivity(title: CharSequence?, data: String?) {
    startActivity(WebTextActivity::class) {
        putExtra(WebTextActivity.TITLE, title)
        putExtra(WebTextActivity.DATA, data)
    }
}
