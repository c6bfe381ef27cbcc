/*
 * Hosts the agent's main screen: four fragment pages in a ViewPager2 that the bottom navigation
 * bar switches between, plus a floating button that opens TempCustomerInfoActivity. Menu item ids
 * map to page indices in a fixed order shared by the selection and reselection handlers. A bus
 * subscription jumps to the order tab on a JumpOrderGroupCountEvent. Back presses go first to the
 * visible fragment, then through a double-press exit check.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.annotation.TopAppBarDefaultNavigation
import com.zenrevia.core.channel.ChannelScope
import com.zenrevia.core.channel._channel
import com.zenrevia.core.ext.startActivity
import com.zenrevia.core.fragment.BoxFragment
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.logE
import com.zenrevia.ext.visible
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainAgentBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment2
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment
import com.valdazo.longhuangf.modules.main.fragment.MainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainSchoolFragment
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

@TopAppBarDefaultNavigation(isShow = false)
@TopAppBar(isShow = false)
class MainAgentActivity : BaseMainActivity<ActivityMainAgentBinding>() {
    /**
     * Page order here is the index order used by both navigation handlers and by onBackPressed;
     * reordering pages needs matching changes there.
     */
    val fragments = arrayListOf<BoxFragment>(
        MainHomeAgentFragment2(),

        MainOrderFragment(),
        MainSchoolFragment(),
        MainMyFragment()
    )

    override fun initBinding(): ActivityMainAgentBinding =
        ActivityMainAgentBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        binding.navigationView.inflateMenu(R.menu.navigation_main_agent)
        binding.fabAddCustom.visible()
        binding.viewPager.apply {
            val adapter = BoxFragmentAdapter(this@MainAgentActivity, fragments)
            // Swiping is off, so pages change only through the bottom navigation bar.
            isUserInputEnabled = false
            // A limit equal to the page count keeps all four fragments alive offscreen, so
            // switching tabs does not recreate them.
            offscreenPageLimit = adapter.itemCount
            this.adapter = adapter
        }
        // The addCustom item cannot be selected; adding a customer goes through the floating
        // button.
        binding.navigationView.menu.findItem(R.id.addCustom)?.isEnabled = false
        binding.navigationView.setOnItemSelectedListener { onNavigationItemSelected(it) }
        binding.navigationView.setOnItemReselectedListener {
            onNavigationItemReselected(it)
        }
        TooltipCompat.setTooltipText(binding.fabAddCustom, "新增意向客户")
        // Setting selectedItemId runs the selection listener, which moves the pager to page 1.
        // Because tag is empty, every JumpOrderGroupCountEvent does this whatever its bus tag.
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            _channel.openSubscription().consume {
                for (bus in this)
                    if (bus.event is JumpOrderGroupCountEvent) {
                        val tag = arrayOf<String>()
                        if (tag.isEmpty() || bus.tag in tag)
                            binding.navigationView.selectedItemId = R.id.order
                    }
            }
        }
    }

    /**
     * Returning false for unknown ids leaves the bar's selection unchanged.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> binding.viewPager.setCurrentItem(0, false)
            R.id.order -> binding.viewPager.setCurrentItem(1, false)
            R.id.message -> binding.viewPager.setCurrentItem(2, false)
            R.id.my -> binding.viewPager.setCurrentItem(3, false)
            else -> return false
        }
        return true
    }

    /**
     * Lets the current page react to a tap on its already selected tab.
     */
    private fun onNavigationItemReselected(item: MenuItem) {
        when (item.itemId) {
            R.id.home -> fragments[0].onReselected()
            R.id.order -> fragments[1].onReselected()
            R.id.message -> fragments[2].onReselected()
            R.id.my -> fragments[3].onReselected()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.fabAddCustom.doOnClick {
            startActivity<TempCustomerInfoActivity>()
        }
        try {
            logE("绑定的Account：${MMKVAccount.Identity.get()}_${MMKVAccount.Phone.get()}")
            // The push account is the stored identity and phone joined by an underscore; any
            // exception here is caught so startup continues.
            PushServiceFactory.getCloudPushService()
                .bindAccount("${MMKVAccount.Identity.get()}_${MMKVAccount.Phone.get()}", null)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private var firstTime: Long = 0

    override fun onBackPressed() {
        // A fragment returning true has consumed the press, so neither the hint nor exit happens.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) {
            return
        }
        val secondTime = System.currentTimeMillis()
        // Example: a press at 10,000 ms shows the hint and records it, one at 11,500 ms (1,500
        // later) exits, and one at 12,500 ms would show the hint again.
        if (secondTime - firstTime > 2000) {
            val snackbar = Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT)
            snackbar.anchorView = binding.navigationView
            snackbar.show()
            firstTime = secondTime
        } else {
            super.onBackPressed()
        }
    }
}
