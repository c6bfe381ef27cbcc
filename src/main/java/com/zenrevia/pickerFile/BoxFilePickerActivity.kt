/*
 * Runs the file picker screen, with the shared selection state and options held in
 * FilePickerConstant. initConfig builds one or two picker fragments from its flags, puts them into
 * a ViewPager linked to a TabLayout, and sets up the bottom bar used for multiple selection.
 * initContent listens for selection events and refreshes the size label and the choose button from
 * the shared selected list. Pressing choose passes that list to the listener and closes the
 * screen.
 */
package com.zenrevia.pickerFile

import android.graphics.Color
import android.os.Bundle
import android.text.format.Formatter
import android.util.TypedValue
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.channel.receiveEvent
import com.zenrevia.core.fragment.BoxFragment
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.visible
import com.zenrevia.pickerFile.databinding.BoxActivityPickerFileBinding
import com.zenrevia.pickerFile.fragment.FilePickerBrowserFragment
import com.zenrevia.pickerFile.fragment.FilePickerCommonlyFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator

@TopAppBar(isShow = false)
class BoxFilePickerActivity : BindingActivity<BoxActivityPickerFileBinding>() {

    private val fragments = ArrayList<BoxFragment>()

    override fun initBinding(): BoxActivityPickerFileBinding {
        return BoxActivityPickerFileBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated afterwards use it.
        FilePickerConstant.themeId?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // onlyShowCommonly wins over onlyShowBrowser; when neither is set, both tabs are shown
        // with the commonly used tab first.
        if (FilePickerConstant.onlyShowCommonly) {
            fragments.add(FilePickerCommonlyFragment())
        } else if (FilePickerConstant.onlyShowBrowser) {
            fragments.add(FilePickerBrowserFragment())
        } else {
            fragments.add(FilePickerCommonlyFragment())
            fragments.add(FilePickerBrowserFragment())
        }
        supportActionBar?.title = null
        binding.boxToolbar.setElevationOverlayMode()
        // Tab text colors follow the toolbar style's title color
        val value = TypedValue()
        theme.resolveAttribute(R.attr.toolbarStyle, value, true)
        val array = obtainStyledAttributes(value.resourceId, intArrayOf(R.attr.titleTextColor))
        val color = array.getColor(0, Color.GRAY)
        array.recycle()
        binding.tabLayout.setTabTextColors(ColorUtils.setAlpha(color, 0.5f), color)
        // The limit is far above the page count, so every page stays attached and keeps its state
        // when the tab changes.
        binding.viewPager.offscreenPageLimit = 666
        binding.viewPager.adapter = BoxFragmentAdapter(this, fragments)
        // Tab titles are read from fragments by position, so the order of the list sets the order
        // of the tabs.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = fragments[position].title
        }.attach()
        // The bottom bar with the size and count is shown only in multiple-selection mode.
        if (!FilePickerConstant.isSingle) {
            binding.bottomLayout.visible()
            val bottomLayout = binding.bottomLayout
            // An already styled background keeps its drawable
            if (bottomLayout.background !is MaterialShapeDrawable) {
                val drawable = MaterialShapeDrawable.createWithElevationOverlay(
                    bottomLayout.context
                )
                // The drawable copies the bar's elevation so the elevation overlay tint matches
                // the bar's height.
                drawable.elevation = bottomLayout.elevation
                drawable.translationZ = bottomLayout.translationZ
                bottomLayout.background = drawable
            }
        }
        binding.btnChoose.doOnClick {
            // The listener receives the shared selected list, and then the screen closes.
            FilePickerConstant.listener?.invoke(FilePickerConstant.selectedFile)
            finish()
        }
        // Nothing is selected at first, so the button reads 0 out of maxCount and stays disabled.
        binding.tvSize.text = "已选择：0 B"
        binding.btnChoose.text = "${FilePickerConstant.chooseButtonText}(0/${FilePickerConstant.maxCount})"
        binding.btnChoose.isEnabled = false
    }

    override fun initContent(savedInstanceState: Bundle?) {
        receiveEvent<FilePickerEvent> {
            // The label shows the total of the lengths of the selected files; for example, files
            // of 1000 and 2000 bytes are formatted as 3000 bytes.
            binding.tvSize.text = "已选择：${
                Formatter.formatFileSize(
                    context, FilePickerConstant.selectedFile.sumOf { it.length })
            }"
            binding.btnChoose.text =
                "${FilePickerConstant.chooseButtonText}(${FilePickerConstant.selectedFile.size}/${FilePickerConstant.maxCount})"
            binding.btnChoose.isEnabled = FilePickerConstant.selectedFile.isNotEmpty()
        }
        receiveEvent<FilePickerMaxSelectedEvent> {
            Snackbar.make(
                binding.root,
                "最多选择${FilePickerConstant.maxCount}项",
                Snackbar.LENGTH_SHORT
            ).apply {
                // Anchoring to the bottom bar places the snackbar above it so it does not cover
                // the button.
                anchorView = binding.bottomLayout
            }.show()
        }
    }

    override fun onBackPressed() {
        // Fragments are asked in order, and none stops at the first one that returns true; the
        // activity handles back itself only when every fragment returns false.
        if (fragments.none { it.onBackPressed() }) super.onBackPressed()
    }
}
