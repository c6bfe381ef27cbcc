package com.zenrevia.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrevia.core.fragment.BoxFragment

/**
 * ViewPager2 的页面适配器，页面就是传入的 fragments。
 *
 * The list is kept, not copied: after the caller changes it, notifyDataSetChanged shows the new
 * fragments. Item ids follow each fragment's identity, so a replaced page gets its new fragment.
 */
class BoxFragmentAdapter : FragmentStateAdapter {

    private val fragments: List<BoxFragment>

    constructor(activity: FragmentActivity, fragments: List<BoxFragment>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<BoxFragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands out the listed instance, not a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * identityHashCode gives each fragment instance its own id, so a new instance at the same
     * position counts as a new item.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    /**
     * Must agree with getItemId; ViewPager2 uses it to decide which saved fragments still belong.
     */
    override fun containsItem(itemId: Long): Boolean =
        fragments.any { System.identityHashCode(it).toLong() == itemId }

    /**
     * The page's title, which BoxFragment takes from its @Title annotation.
     */
    fun getTitle(position: Int): CharSequence? = fragments[position].title
}
