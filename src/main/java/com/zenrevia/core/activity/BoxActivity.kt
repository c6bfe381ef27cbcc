package com.zenrevia.core.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.zenrevia.core.R
import com.zenrevia.core.annotation.ActivityEdgeToEdge
import com.zenrevia.core.annotation.ActivityTransitions
import com.zenrevia.core.annotation.TopAppBar

/**
 * 活动基类
 *
 * onCreate builds the content from [initView], then calls [initTopAppBar] and [initConfig] (where
 * result launchers are registered); [initContent] runs in onPostCreate, once the layout's fragments
 * have their views (a NavHostFragment's controller is found there); [initContentByLazy] runs once, on
 * the first onResume.
 */
abstract class BoxActivity : AppCompatActivity() {

    /**
     * The activity itself, not the application context.
     */
    val context: Context
        get() = this

    private var isLoaded = false

    protected abstract fun initView(inflater: LayoutInflater, container: ViewGroup?): View

    protected abstract fun initConfig(savedInstanceState: Bundle?)

    protected abstract fun initContent(savedInstanceState: Bundle?)

    /**
     * Called once, when the activity is first resumed.
     */
    open fun initContentByLazy() {}

    /**
     * Reloads the page; pages with data override it.
     */
    open fun onRefresh(any: Any? = null) {}

    /**
     * Receives the top app bar: the one BoxActivity adds under @TopAppBar, otherwise the view with
     * id toolbar in the layout, or null.
     */
    protected open fun initTopAppBar(toolbar: Toolbar?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set.
        if (javaClass.getAnnotation(ActivityTransitions::class.java)?.value != false) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            // Forward motion for enter and exit, backward for reenter and return, so going back
            // plays it reversed.
            window.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
            window.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
            window.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            window.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        }
        super.onCreate(savedInstanceState)
        // As with transitions, a missing annotation counts as on; only value = false turns it off.
        if (javaClass.getAnnotation(ActivityEdgeToEdge::class.java)?.value != false) {
            // Content draws behind the system bars, so layouts must apply the insets themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        // A missing @TopAppBar means shown; being @Inherited, a base class's setting carries to
        // subclasses.
        val toolbar: Toolbar?
        if (javaClass.getAnnotation(TopAppBar::class.java)?.isShow != false) {
            // The layout's BoxToolbar sets itself as the support action bar while it is inflated.
            val root = layoutInflater.inflate(R.layout.box_activity_top_appbar, null)
            // Throws if the layout has no box_content_view.
            val container = ViewCompat.requireViewById<ViewGroup>(root, com.zenrevia.R.id.box_content_view)
            // initView gets the real container for its layout params but must not attach the view,
            // since addView follows.
            container.addView(initView(layoutInflater, container))
            setContentView(root)
            toolbar = root.findViewById(R.id.toolbar)
        } else {
            setContentView(initView(layoutInflater, null))
            // Without the own bar, a view with id toolbar in the content is handed over, or null.
            toolbar = findViewById(R.id.toolbar)
        }
        initTopAppBar(toolbar)
        // Runs after the top app bar is set up, so initConfig can use it.
        initConfig(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initContent(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // isLoaded belongs to this instance, so a recreated activity runs initContentByLazy again
        // on its first resume.
        if (!isLoaded) {
            isLoaded = true
            initContentByLazy()
        }
    }

    /**
     * The home button of a support action bar goes back, like the toolbar's default navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // onBackPressed goes through the back dispatcher, so registered back callbacks still
            // get the press.
            @Suppress("DEPRECATION")
            onBackPressed()
            // Consumed here, so the superclass does not handle home again.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
