/*
 * Switches a FrameLayout between its inflated children and status pages that are built on first
 * use, one per Status class, and then kept as hidden children. show hides either the content or
 * the showing page, creates or reuses the requested page, fades it in and attaches its Status.
 * showSuccess hides the page and reveals only the children that show had hidden. The pages map,
 * hiddenContent and current are the state these calls share; current is null while the content
 * shows.
 */
package com.zenrevia.statusLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrevia.statusLayout.status.Status
import kotlin.reflect.KClass

/**
 * Shows either its own children (the content) or one status page over them. While a page shows, the
 * content children that were visible are made invisible; showSuccess makes them visible again.
 */
open class StatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pairs a Status with the view it built, so the page can be hidden and re-shown without being
     * rebuilt.
     */
    private class Page(val status: Status, val view: View)

    /**
     * Keyed by Status class, so each layout holds at most one page per class and reuses it on
     * later shows.
     */
    private val pages = HashMap<KClass<out Status>, Page>()
    /**
     * Only these children are revealed again, so children the caller had already hidden stay
     * hidden.
     */
    private val hiddenContent = ArrayList<View>()
    private var current: Page? = null

    /**
     * Called when the reload view of the showing page is clicked.
     */
    var onRetryListener: (() -> Unit)? = null

    /**
     * Renamed on the JVM because the property setter has the same signature.
     */
    @JvmName("setOnRetryBlock")
    fun setOnRetryListener(block: () -> Unit) {
        onRetryListener = block
    }

    /**
     * Whether a page or the content fades in when shown.
     */
    var enableAnimation = true
        /**
         * Renamed for the same reason: setEnableAnimation below has the setter's signature.
         */
        @JvmName("enableAnimation") set

    fun setEnableAnimation(enable: Boolean) {
        enableAnimation = enable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once the XML children exist, so they are recorded and hidden like any other
        // content.
        StatusPage.defaultState?.let { show(it) }
    }

    fun show(kClass: KClass<out Status>, hintText: CharSequence? = null) {
        val old = current
        // Same class as the showing page: only the message changes, with no hide, fade or attach.
        if (old != null && old.status::class == kClass) {
            old.status.changeMessage(hintText)
            return
        }
        // Going from one page to another leaves hiddenContent as it is, so the content stays
        // hidden.
        if (old == null) hideContent() else hidePage(old)
        val page = pages.getOrPut(kClass) { createPage(kClass) }
        reveal(page.view)
        current = page
        page.status.attach(hintText)
    }

    inline fun <reified S : Status> show(msg: CharSequence? = null) = show(S::class, msg)

    /**
     * Hides the showing page and shows the content.
     */
    fun showSuccess() {
        val old = current ?: return
        hidePage(old)
        current = null
        hiddenContent.forEach { reveal(it) }
        hiddenContent.clear()
    }

    /**
     * With animation the view fades from alpha 0 to 1 over 200 ms; without it the view only
     * becomes visible.
     */
    private fun reveal(view: View) {
        view.visibility = VISIBLE
        if (enableAnimation) {
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(200).start()
        }
    }

    private fun hideContent() {
        val pageViews = pages.values.map { it.view }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Content is hidden with INVISIBLE, so it keeps its place in the layout while the page
            // covers it.
            if (child.visibility == VISIBLE && child !in pageViews) {
                child.visibility = INVISIBLE
                hiddenContent.add(child)
            }
        }
    }

    private fun hidePage(page: Page) {
        page.view.visibility = GONE
        page.status.detach()
    }

    private fun createPage(kClass: KClass<out Status>): Page {
        // The Status class needs a no-argument constructor, or reflection throws here.
        val status = kClass.java.getDeclaredConstructor().newInstance()
        status.context = context
        val view = status.onCreateView(LayoutInflater.from(context), this)
        // The listener is read at click time, so one set after the page exists still runs.
        status.getReloadView()?.setOnClickListener { onRetryListener?.invoke() }
        // A view without layout params fills the layout both ways.
        addView(view, view.layoutParams ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return Page(status, view)
    }
}
