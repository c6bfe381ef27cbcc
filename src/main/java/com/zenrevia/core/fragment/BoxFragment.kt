package com.zenrevia.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenrevia.core.annotation.Title

/**
 * 碎片基类
 *
 * The view comes from [initView]; once it is created [initConfig] and [initContent] run in that
 * order. [initContentByLazy] runs on the first onResume of each view, i.e. when the page is first
 * shown (ViewPager2 resumes only the current page).
 */
abstract class BoxFragment : Fragment() {

    /**
     * Title of the page (e.g. its tab text), from @Title unless set.
     */
    var title: CharSequence? = javaClass.getAnnotation(Title::class.java)?.value

    /**
     * True once the page's view has been shown (see [initContentByLazy]).
     */
    var isLoaded = false
        /**
         * Set only here, on first resume, and cleared when the view is destroyed.
         */
        private set

    /**
     * True while the page is the one on screen (ViewPager2 resumes only the current page).
     */
    val isShowing: Boolean
        get() = isResumed

    /**
     * The returned view becomes the fragment's view. The fragment manager adds it to container, so
     * it must not be attached there already.
     */
    protected abstract fun initView(inflater: LayoutInflater, container: ViewGroup?): View

    protected abstract fun initConfig(savedInstanceState: Bundle?)

    protected abstract fun initContent(savedInstanceState: Bundle?)

    /**
     * Runs once per view, after initContent, the first time the fragment resumes.
     */
    open fun initContentByLazy() {}

    /**
     * Reloads the page; pages with data override it.
     */
    open fun onRefresh(any: Any? = null) {}

    /**
     * The page's tab was selected again while already selected.
     */
    open fun onReselected() {}

    /**
     * Back was pressed while this page is shown; true when the page handled it.
     */
    open fun onBackPressed(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = initView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both run again for every new view, such as when returning from the back stack.
        // savedInstanceState is null on first creation.
        initConfig(savedInstanceState)
        initContent(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the page. The flag keeps the lazy load to once per
        // view.
        if (!isLoaded) {
            isLoaded = true
            initContentByLazy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view starts empty, so it loads again when next shown.
        isLoaded = false
    }
}
