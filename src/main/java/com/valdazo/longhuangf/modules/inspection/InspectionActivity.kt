/*
 * Puts a row of tabs over a pager of inspection lists, one page for each entry of statuses, and
 * opens the search screen from the menu. statuses, titles and fragments share indexes, so a pager
 * position picks the page, its tab title and its status together.
 */
package com.valdazo.longhuangf.modules.inspection

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.startActivity
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityInspectionBinding
import com.valdazo.longhuangf.modules.inspection.fragment.InspectionListFragment

/**
 * 巡检: one InspectionListFragment per status tab (-1 lists every status); the search menu searches
 * within the status of the shown tab (0 for every status).
 */
@TopAppBar(isShow = false)
class InspectionActivity : BindingActivity<ActivityInspectionBinding>() {

    /**
     * statuses and titles are paired by index, so the two arrays must keep the same length and
     * order.
     */
    private val statuses = arrayOf(-1, 1, 2)
    private val titles = arrayOf("全部", "待巡检", "巡检中")
    /**
     * These are built on first use, when initConfig creates the pager adapter; each fragment's
     * title is the text its tab shows.
     */
    private val fragments by lazy {
        statuses.mapIndexed { index, status ->
            InspectionListFragment.newInstance(status).apply { title = titles[index] }
        }
    }
    private val adapter by lazy { BoxFragmentAdapter(this, fragments) }

    override fun initBinding() = ActivityInspectionBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        setTitle("巡检")
        // A limit equal to the page count keeps all three list pages retained while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = statuses.size
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            // currentItem indexes statuses directly. For example, on the 待巡检 tab (position 1) the
            // status 1 is passed on unchanged, while the 全部 tab's -1 is sent as 0.
            val status = statuses[binding.viewPager.currentItem]
            startActivity(InspectionSearchActivity::class) { putExtra("status", if (status == -1) 0 else status) }
        }
        return super.onOptionsItemSelected(item)
    }
}
