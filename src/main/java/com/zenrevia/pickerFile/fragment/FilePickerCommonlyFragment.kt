/*
 * Hosts a tab bar and pager of child file lists: one tab per configured commonly used directory,
 * plus a leading tab that scans the paths of every directory together. initConfig styles the tabs
 * from the toolbar's title color. initContent builds the child fragments, gives each one its title
 * and paths, and installs them in the pager. The tab order follows the order of that list.
 */
package com.zenrevia.pickerFile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.ext.attrChildColor
import com.zenrevia.pickerFile.ColorUtils
import com.zenrevia.pickerFile.FilePickerConstant
import com.zenrevia.pickerFile.R
import com.zenrevia.pickerFile.databinding.FragmentPickerFileCommonlyBinding
import com.zenrevia.pickerFile.model.CommonlyDirectory
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayoutMediator

@Title("常用应用")
internal class FilePickerCommonlyFragment : BindingFragment<FragmentPickerFileCommonlyBinding>() {

    /**
     * Read once when the fragment is constructed, from the shared picker configuration.
     */
    private val commonlyDir: List<CommonlyDirectory> = FilePickerConstant.commonlyDirectory

    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPickerFileCommonlyBinding {
        return FragmentPickerFileCommonlyBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The toolbar title color is used for the selected tab text and the indicator. Unselected
        // tabs use the same color at half alpha.
        val textColor =
            attrChildColor(R.attr.toolbarStyle, R.attr.titleTextColor)
        binding.tabLayout.setTabTextColors(
            ColorUtils.setAlpha(textColor, 0.5F), textColor
        )
        val tabLayout = binding.tabLayout
        // Only install an elevation-overlay background if one isn't already present
        if (tabLayout.background !is MaterialShapeDrawable) {
            val drawable = MaterialShapeDrawable.createWithElevationOverlay(tabLayout.context)
            // Copies the tab layout's elevation so the overlay tint matches its actual height.
            drawable.elevation = tabLayout.elevation
            drawable.translationZ = tabLayout.translationZ
            tabLayout.background = drawable
        }
        binding.tabLayout.setSelectedTabIndicatorColor(textColor)
        // Keeps off-screen child pages alive instead of destroying them when the user swipes away.
        binding.viewPager.offscreenPageLimit = 666
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val list = mutableListOf<FilePickerCommonlyChildFragment>()
        // Collects every directory's paths for the combined tab. A path shared by two directories
        // appears twice.
        val allFilesPath = mutableListOf<String>()
        commonlyDir.forEach {
            list.add(FilePickerCommonlyChildFragment().apply {
                this.title = it.name
                this.path = it.paths
            })
            allFilesPath.addAll(it.paths)
        }
        // Inserted at index 0 after the loop, so the combined tab is first and its path list is
        // complete.
        list.add(0, FilePickerCommonlyChildFragment().apply {
            this.title = "所有"
            this.path = allFilesPath
        })
        binding.viewPager.adapter = BoxFragmentAdapter(this, list)
        // The pager adapter must be set before attach(). Tab labels are read by position from the
        // same list the adapter uses.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = list[position].title
        }.attach()
    }

    override fun initContentByLazy() {
    }
}
