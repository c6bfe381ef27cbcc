package com.zenrevia.common.base

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.valdazo.longhuangf.web.WebTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingActivityTest {

    @Test
    fun topAppBarWrapsTheBindingAndShowsWhatInitConfigAndInitContentSet() {
        // The activity reads these two extras, and the asserts below expect these exact strings
        // back on the bar and in the web view.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebTextActivity::class.java)
            .putExtra(WebTextActivity.TITLE, "用户协议")
            .putExtra(WebTextActivity.DATA, "<p>协议内容</p>")
        // setup() takes the activity through create, start, resume and visible; use destroys it
        // when the block ends.
        Robolectric.buildActivity(WebTextActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // No @TopAppBar: the binding's root sits under BoxActivity's own top app bar.
            val toolbar = activity.findViewById<Toolbar>(com.zenrevia.core.R.id.toolbar)!!
            // isShown also needs every ancestor to be visible, so this passes only if the bar is
            // really on screen.
            assertTrue(toolbar.isShown)
            assertSame(activity.findViewById<View>(com.zenrevia.R.id.box_content_view), activity.binding.root.parent)
            // initConfig ran once the bar was the action bar: the title it sets shows on the bar.
            assertEquals("用户协议", toolbar.title)
            // initContent loaded the page into the binding's web view.
            assertEquals("<p>协议内容</p>", shadowOf(activity.binding.webView).lastLoadDataWithBaseURL.data)
        }
    }
}
