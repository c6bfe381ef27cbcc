/*
 * Shows one school item fetched by the intent's "id" and "type" extras, with the title taken from
 * the "title" extra. getData starts the request, shows a progress status, then either renders the
 * result or maps the failure to a status page. With type "1" the result's URL is routed by file
 * suffix to an online office viewer in the WebView, to pdfView, or straight to the WebView. Any
 * other type renders the result's HTML content in the WebView.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.SchoolAPI
import com.valdazo.longhuangf.databinding.ActivitySchoolDetailBinding

class SchoolDetailActivity : BindingActivity<ActivitySchoolDetailBinding>() {

    override fun initBinding(): ActivitySchoolDetailBinding {
        return ActivitySchoolDetailBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        setTitle(intent.getStringExtra("title"))
        // JavaScript is needed for the image-resizing script appended in HTML mode; SINGLE_COLUMN
        // reflows content to the screen width.
        with(binding.webView.settings) {
            // 设置js
            javaScriptEnabled = true
            displayZoomControls = false
            layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
    }

    private fun getData() {
        // Read once and captured by the callbacks: "1" selects URL mode, and any other value,
        // including a missing extra, selects HTML mode.
        val type = intent.getStringExtra("type")
        lifecycleScope.launchRequest {
            api { SchoolAPI.service.schoolInfo(intent.getStringExtra("id"), type) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // A null body is raised as an EMPTY HttpException instead of being rendered.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                if (type == "1") {
                    // A null url becomes "", which matches none of the suffixes below and so
                    // reaches the last branch.
                    val url = it.url ?: ""
                    // The suffix match is case-sensitive and checks the end of the whole string,
                    // so "a/b.docx" goes to the office viewer but "a/b.DOCX" or "a/b.docx?v=2"
                    // does not.
                    if (url.endsWith("doc") || url.endsWith("docx") || url.endsWith("xls") || url.endsWith("xlsx") || url.endsWith("ppt") || url.endsWith(
                            "pptx"
                        )
                    ) {
                        binding.pdfView.gone()
                        binding.webView.visible()
                        // The URL is placed in the src parameter exactly as received, without
                        // encoding.
                        binding.webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=${it.url}")
                    } else if (url.endsWith("pdf")) {
                        binding.webView.gone()
                        binding.pdfView.visible()
                        binding.pdfView.initWithUrl(it.url ?: "")
                    } else {
                        binding.pdfView.gone()
                        binding.webView.visible()
                        binding.webView.loadUrl(it.url.toString())
                    }
                } else {
                    // Each branch hides one view and shows the other, so only one of pdfView and
                    // webView is visible.
                    binding.pdfView.gone()
                    binding.webView.visible()
                    // The appended script scales every image to 80% width with auto height so wide
                    // pictures fit the screen; loadDataWithBaseURL takes the string as is, with no
                    // URL or base64 decoding.
                    binding.webView.loadDataWithBaseURL(
                        null,
                        "${it.content}<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +
                                "for(var i = 0; i<imgs.length; i++){" +
                                "imgs[i].style.width = '80%';" +
                                "imgs[i].style.height = 'auto';" +
                                "}</script>",
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
                // Success is shown once loading has been started, not when the page or PDF has
                // finished loading.
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // EMPTY and NETWORK get dedicated status pages; every other type shows ErrorStatus
                // with the exception message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }
}
