/*
 * Loads a web page from the intent into the layout's web view and mirrors its loading in the
 * status layout. A page start shows the progress status, and a finished page shows success unless
 * its main frame failed. A main-frame error shows the error status with the error's description,
 * and retrying from it reloads the page. The title comes from the intent, and the page's own title
 * can replace it. The two startWebActivity extensions put in the three extras; initConfig sets up
 * the clients and back handling, and initContent loads the URL.
 */
package com.valdazo.longhuangf.web

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.core.annotation.ActivityEdgeToEdge
import com.zenrevia.core.ext.startActivity
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.databinding.ActivityWebBinding

/**
 * Shows the page at "webUrl" with "webTitle" as the title; with "needWebTitle" the page's own
 * title replaces it once loaded. Back goes back in the page history first.
 */
@ActivityEdgeToEdge(false)
class WebActivity : BindingActivity<ActivityWebBinding>() {

    override fun initBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        title = intent.getCharSequenceExtra("webTitle")
        // The default of true means the page title replaces the intent title whenever the extra is
        // absent.
        val needWebTitle = intent.getBooleanExtra("needWebTitle", true)
        val setting = binding.webView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Reset at each page start and set only by main-frame errors, so onPageFinished for a
            // failed load leaves the error status in place instead of showing success.
            private var mainFrameFailed = false

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                mainFrameFailed = false
                binding.statusLayout.show(ProgressStatus::class)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (!mainFrameFailed) binding.statusLayout.showSuccess()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors for subresources such as an image or script are ignored, so a page with
                // one broken image still ends on success.
                if (request.isForMainFrame) {
                    mainFrameFailed = true
                    binding.statusLayout.show(ErrorStatus::class, error.description)
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null or empty page title keeps the title taken from the intent.
                if (needWebTitle && !title.isNullOrEmpty()) this@WebActivity.title = title
            }
        }
        // Reloading goes through onPageStarted again, which clears the failure flag and shows
        // progress before the new result.
        binding.statusLayout.setOnRetryListener { binding.webView.reload() }
        onBackPressedDispatcher.addCallback(this) {
            // Back steps through the web view's history first and only finishes the activity once
            // no earlier page is left.
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Without a webUrl extra nothing is loaded and the status layout keeps whatever it shows.
        intent.getCharSequenceExtra("webUrl")?.let { binding.webView.loadUrl(it.toString()) }
    }
}

/**
 * Puts in the same three extras WebActivity reads, so their keys must stay in step with initConfig
 * and initContent.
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

/**
 * Fragment form of the Context launcher, with the same extras and the same default for
 * needWebTitle.
 */
fun Fragment.startWebActivity(
    title: CharSequence?, url: CharSequence?, needWebTitle: Boolean = true
) {
    startActivity(WebActivity::class) {
        putExtra("webTitle", title)
        putExtra("webUrl", url)
        putExtra("needWebTitle", needWebTitle)
    }
}
