/*
 * Builds the school tab screen, with a non-swipeable header pager of two image pages above a tab
 * strip and a content pager of two fragments. TabLayoutMediator links the tab strip and the
 * content pager, and each content page change moves the header pager to the same index. Because of
 * that, both adapters must keep the same page count and order.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.ext.getScreenWidth
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.FragmentMainSchoolBinding

@Title("学院")
class MainSchoolFragment(
) : BindingFragment<FragmentMainSchoolBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainSchoolBinding {
        return FragmentMainSchoolBinding.inflate(inflater, container, false)
    }

    /**
     * Each header page gets its drawable id through the imageRes argument. Index 0 pairs with the
     * first content page and index 1 with the second.
     */
    val topAdapter by lazy {
        BoxFragmentAdapter(
            this,
            mutableListOf<MainSchoolTopFragment>().apply {
                add(MainSchoolTopFragment().apply {
                    arguments = Bundle().apply {
                        putInt("imageRes", R.mipmap.bg_main_college_news)
                    }
                })
                add(MainSchoolTopFragment().apply {
                    arguments = Bundle().apply {
                        putInt("imageRes", R.mipmap.bg_main_college_curriculum)
                    }
                })
            })
    }

    /**
     * Content pages, whose order must match the header pages and the tab labels below.
     */
    val adapter by lazy {
        BoxFragmentAdapter(
            this,
            mutableListOf<BindingFragment<out ViewBinding>>(
                MainSchoolNewsFragment(),
                MainSchoolCurriculumFragment()
            )
        )
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.viewTopPager.apply {
            // Swiping is disabled, so the header pager moves only through the page callback below.
            isUserInputEnabled = false
            adapter = topAdapter
            post {
                // Top pager height is a fixed fraction of the screen width
                layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                    // Deferred with post, and the cast needs the pager's parent to be an
                    // AppBarLayout. A 1080 px wide screen gives 1080 × 0.425 = 459 px, truncated
                    // by toInt.
                    height = requireContext().getScreenWidth().times(0.425f).toInt()
                }
            }
        }
        binding.viewPager.adapter = adapter
        // Positions other than 0 and 1 would get no label, and attach must be called before the
        // mediator creates any tabs.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "资讯"
                1 -> tab.text = "课程"
            }
        }.attach()
        // Keep the top pager in step with the selected tab page
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.viewTopPager.setCurrentItem(position, true)
            }
        })
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
    }
}
