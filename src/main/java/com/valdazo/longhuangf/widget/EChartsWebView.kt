/*
 * A web view that shows a chart page bundled in the app's assets and feeds it data by loading
 * javascript: URLs that call the page's setOption. Calls made before the page has finished loading
 * are queued. The first onPageFinished sets isFinished, replays the queue in order and clears it;
 * after that, calls run at once. A page is picked with initCharts, or the JSONObject overload
 * loads the generic page when nothing has been loaded yet.
 */
package com.valdazo.longhuangf.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONArray
import org.json.JSONObject

class EChartsWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Set by the first onPageFinished; nothing here sets it back to false.
     */
    private var isFinished = false

    // Calls queued until the page has finished loading
    private val shouldCallJsFunctionArray = ArrayList<String>()

    init {
        initWebViewClient()
        val setting = getSettings()
        setting.javaScriptEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.displayZoomControls = false
        setting.setSupportZoom(false)
    }

    /**
     * A type other than the three listed loads nothing, so queued calls wait until some page
     * finishes.
     */
    fun initCharts(type: String) {
        when (type) {
            "bar" -> loadUrl("file:///android_asset/echartsBar.html")
            "capacity" -> loadUrl("file:///android_asset/echartsBarCapacity.html")
            "line" -> loadUrl("file:///android_asset/echartsLine.html")
        }
    }

    fun setOption(category: JSONArray, unit: String, dataValue: JSONArray) {
        // For example, category ["Jan","Feb"], unit kg and dataValue [3,5] give
        // javascript:setOption(["Jan","Feb"],'kg',[3,5]). The unit is placed inside single quotes.
        val changePoint =
            "javascript:setOption(" + category + ",'" + unit + "'," + dataValue + ")"
        if (!isFinished) {
            shouldCallJsFunctionArray.add(changePoint)
            return
        }
        loadUrl(changePoint)
    }

    /**
     * Takes a whole ECharts option object. A view whose page was not chosen with initCharts loads
     * the generic chart page on first use; calls are queued like those above until it has loaded.
     */
    fun setOption(option: JSONObject) {
        // A null url means no page has been loaded yet, so this loads the generic page; a page
        // already chosen with initCharts is kept.
        if (url == null) loadUrl("file:///android_asset/echarts.html")
        val changePoint = "javascript:setOption($option)"
        if (!isFinished) {
            shouldCallJsFunctionArray.add(changePoint)
            return
        }
        loadUrl(changePoint)
    }

    private fun initWebViewClient() {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isFinished = true
                // Replays the queued calls in the order they were made, then empties the queue so
                // later page loads do not run them again.
                for (i in shouldCallJsFunctionArray) {
                    loadUrl(i)
                }
                shouldCallJsFunctionArray.clear()
            }
        }
    }
}
