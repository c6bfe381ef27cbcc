/*
 * Shows two customer-list fragments as swipeable tabs, with each tab labelled from its fragment's
 * title. The starting tab comes from the "type" intent extra, both at launch and when a new intent
 * reaches the running activity. The same fragment list backs the adapter and the tab labels, so
 * the list order sets each tab's position.
 */
package com.valdazo.longhuangf.modules.customer

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.databinding.ActivityCustomerBinding
import com.valdazo.longhuangf.modules.customer.fragment.FormalCustomerFragment
import com.valdazo.longhuangf.modules.customer.fragment.TempCustomerFragment

@TopAppBar(isShow = false)
class CustomerActivity : BindingActivity<ActivityCustomerBinding>() {

    private val fragments by lazy {
        // Position 0 is TempCustomerFragment and 1 is FormalCustomerFragment, so a "type" of 1
        // opens the formal tab.
        arrayListOf<BindingFragment<out ViewBinding>>(TempCustomerFragment(), FormalCustomerFragment())
    }
    private val adapter by lazy {
        BoxFragmentAdapter(this, fragments)
    }

    override fun initBinding() = ActivityCustomerBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        title = null
        // With only two pages, any limit of at least one keeps both pages alive while the other is
        // shown.
        binding.viewPager.offscreenPageLimit = 666
        binding.viewPager.adapter = adapter
        // The mediator is attached after the adapter is set, because attach fails while the pager
        // has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = fragments[position].title
        }.attach()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The "type" extra selects the tab to show
        intent?.let { binding.viewPager.setCurrentItem(it.getIntExtra("type", 0), false) }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A missing extra opens tab 0. ViewPager2 clamps out-of-range values, so a "type" of 5
        // lands on the last tab.
        binding.viewPager.setCurrentItem(intent.getIntExtra("type", 0), false)
    }
}
