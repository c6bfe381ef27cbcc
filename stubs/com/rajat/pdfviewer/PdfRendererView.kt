// Stand-in for Pdf-Viewer's PdfRendererView (io.github.afreakyelf:Pdf-Viewer 1.x; the only served
// version, 2.1.1, no longer has initWithUrl(String)): downloads a pdf with OkHttp to the cache dir
// and shows its pages, rendered with android.graphics.pdf.PdfRenderer at the view's width, one under
// the other in a RecyclerView. A spinner shows while it downloads; a failure is shown as a text.
package com.rajat.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class PdfRendererView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This stub shows the pages in a plain RecyclerView with a LinearLayoutManager, so they cannot
     * be pinch-zoomed, unlike Pdf-Viewer's PdfRendererView, which supports zooming.
     */
    private val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private val progressBar = ProgressBar(context).apply { visibility = GONE }
    private val errorText = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = GONE
    }
    private var job: Job? = null
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun initWithUrl(url: String) {
        job?.cancel()
        close()
        recyclerView.adapter = null
        errorText.visibility = GONE
        progressBar.visibility = VISIBLE
        job = MainScope().launch {
            try {
                val file = withContext(Dispatchers.IO) { fetch(url) }
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                this@PdfRendererView.descriptor = descriptor
                val renderer = PdfRenderer(descriptor)
                this@PdfRendererView.renderer = renderer
                recyclerView.adapter = PageAdapter(renderer)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                showError(e)
            } catch (e: LinkageError) {
                showError(e)
            } finally {
                progressBar.visibility = GONE
            }
        }
    }

    private fun showError(e: Throwable) {
        errorText.text = "PDF 加载失败：${e.message ?: e.javaClass.simpleName}"
        errorText.visibility = VISIBLE
    }

    private fun fetch(url: String): File {
        val file = File(context.cacheDir, "pdf/${url.hashCode().toUInt()}.pdf")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("No body")
            file.parentFile?.mkdirs()
            file.outputStream().use { body.byteStream().copyTo(it) }
        }
        return file
    }

    private fun close() {
        renderer?.close()
        renderer = null
        descriptor?.close()
        descriptor = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        recyclerView.adapter = null
        close()
    }

    private inner class PageAdapter(private val renderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = renderer.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val width = (if (recyclerView.width > 0) recyclerView.width else resources.displayMetrics.widthPixels)
                .coerceAtLeast(1)
            val bitmap = try {
                renderer.openPage(position).use { page ->
                    val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            } catch (e: RuntimeException) {
                null // A page that cannot be rendered stays blank.
            }
            (holder.itemView as ImageView).setImageBitmap(bitmap)
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
