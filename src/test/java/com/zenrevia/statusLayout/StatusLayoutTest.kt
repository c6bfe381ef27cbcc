/*
 * Checks that StatusLayout covers its content with status pages and restores the content on
 * success. A hand-built ViewBinding and MessageStatus record their attach, change and detach calls
 * in the file-level events list, so the test can check their order. The layout's children are read
 * by index: the content first, then each status page in the order it was first shown.
 */
package com.zenrevia.statusLayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.zenrevia.statusLayout.status.AbstractBindingStatus
import com.zenrevia.statusLayout.status.ProgressStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Built in code instead of from XML. inflate never adds the root to parent, whatever attach says.
 */
class MessageBinding(private val root: LinearLayout, val text: TextView, val button: Button) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MessageBinding {
            val root = LinearLayout(inflater.context)
            val binding = MessageBinding(root, TextView(inflater.context), Button(inflater.context))
            root.addView(binding.text)
            root.addView(binding.button)
            return binding
        }
    }
}

/**
 * Shared at file level, so the test clears it before it starts.
 */
val events = ArrayList<String>()

class MessageStatus : AbstractBindingStatus<MessageBinding>() {
    // The button is the view whose click reaches the layout's retry listener.
    override fun getReloadEventView(binding: MessageBinding): View = binding.button
    override fun onAttach(binding: MessageBinding, message: CharSequence?) {
        binding.text.text = message
        events += "attach:$message"
    }
    override fun onDetach(binding: MessageBinding) {
        events += "detach"
    }
    override fun onChangeMessage(binding: MessageBinding, message: CharSequence?) {
        binding.text.text = message
        events += "change:$message"
    }
}

@RunWith(RobolectricTestRunner::class)
class StatusLayoutTest {

    @Test
    fun pagesCoverTheContentUntilSuccess() {
        events.clear()
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar
        )
        // Animation is turned off before the visibility checks that follow each show.
        val layout = StatusLayout(context).apply { enableAnimation = false }
        val content = TextView(context)
        layout.addView(content)
        var retries = 0
        layout.setOnRetryListener { retries++ }

        layout.show(ProgressStatus::class)
        // Under the progress page, the content is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, content.visibility)
        val progress = layout.getChildAt(1)
        assertEquals(View.VISIBLE, progress.visibility)

        layout.show<MessageStatus>("empty")
        // Showing another status hides the previous page with GONE.
        assertEquals(View.GONE, progress.visibility)
        val page = layout.getChildAt(2) as ViewGroup
        assertEquals("empty", (page.getChildAt(0) as TextView).text.toString())
        // Showing the same status again goes through onChangeMessage instead of a new attach, as
        // the events list confirms.
        layout.show(MessageStatus::class, hintText = "still empty")
        page.getChildAt(1).performClick()
        assertEquals(1, retries)

        // showSuccess makes the content visible, hides the message page and calls onDetach, which
        // adds "detach" last.
        layout.showSuccess()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, page.visibility)
        assertEquals(listOf("attach:empty", "change:still empty", "detach"), events)
    }
}
