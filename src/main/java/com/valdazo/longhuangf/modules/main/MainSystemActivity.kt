/*
 * Shows the main screen as five tab fragments in a pager that cannot be swiped, driven by a bottom
 * navigation menu. initConfig maps menu selection to pager pages by fixed index, passes
 * reselection to the matching fragment, and listens on a shared channel to jump to the order tab.
 * initContent binds the push-service account. A back press goes first to the current fragment;
 * otherwise exiting needs a second press within two seconds.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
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
import com.zenrevia.ext.gone
import com.zenrevia.ext.logE
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainAgentBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment2
import com.valdazo.longhuangf.modules.main.fragment.MainHomeIndustryFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment
import com.valdazo.longhuangf.modules.main.fragment.MainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainSchoolFragment
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainSystemActivity : BaseMainActivity<ActivityMainAgentBinding>() {
    /**
     * The list position is the page index used by both navigation listeners and by onBackPressed,
     * so reordering it means updating the indexes 0 to 4 in all three places.
     */
    val fragments = arrayListOf<BoxFragment>(
        MainHomeAgentFragment2(),
        MainOrderFragment(),
        MainHomeIndustryFragment(),
        MainSchoolFragment(),
        MainMyFragment()
    )

    override fun initBinding() = ActivityMainAgentBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        binding.navigationView.inflateMenu(R.menu.navigation_main_system)
        binding.fabAddCustom.gone()
        val adapter = BoxFragmentAdapter(this, fragments)
        binding.viewPager.isUserInputEnabled = false
        // Setting the limit to the item count keeps every page inside the offscreen window, so
        // pages are not torn down when tabs change.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        binding.viewPager.adapter = adapter
        binding.navigationView.menu.findItem(R.id.addCustom)?.isEnabled = false
        // Known ids switch pages without animation and return true so the item shows as selected;
        // returning false for any other id leaves the selection unchanged.
        binding.navigationView.setOnItemSelectedListener { menu ->
            when (menu.itemId) {
                R.id.home -> binding.viewPager.setCurrentItem(0, false)
                R.id.order -> binding.viewPager.setCurrentItem(1, false)
                R.id.orderIndustry -> binding.viewPager.setCurrentItem(2, false)
                R.id.message -> binding.viewPager.setCurrentItem(3, false)
                R.id.my -> binding.viewPager.setCurrentItem(4, false)
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        binding.navigationView.setOnItemReselectedListener { menu ->
            when (menu.itemId) {
                R.id.home -> fragments[0].onReselected()
                R.id.order -> fragments[1].onReselected()
                R.id.orderIndustry -> fragments[2].onReselected()
                R.id.message -> fragments[3].onReselected()
                R.id.my -> fragments[4].onReselected()
            }
        }

        TooltipCompat.setTooltipText(binding.fabAddCustom, "新增意向客户")
        // While tags is empty, the tag check passes for any tag, so every JumpOrderGroupCountEvent
        // switches to the order tab.
        val tags = arrayOf<String>()
        // Switch to the order tab whenever a JumpOrderGroupCountEvent is posted, until the activity is destroyed
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            _channel.openSubscription().consumeEach { bus ->
                if (bus.event is JumpOrderGroupCountEvent && (tags.isEmpty() || tags.contains(bus.tag))) {
                    // Setting selectedItemId runs the item-selected listener above, which moves
                    // the pager to page 1.
                    binding.navigationView.selectedItemId = R.id.order
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.fabAddCustom.doOnClick {
            startActivity(TempCustomerInfoActivity::class)
        }
        try {
            logE("绑定的Account：" + MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get())
            // The account is identity and phone joined by an underscore; for example, identity
            // "A1" and phone "138" give "A1_138".
            PushServiceFactory.getCloudPushService().bindAccount(MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get(), null)
        } catch (e: Exception) {
        }
    }

    /**
     * Holds the time of the last back press that showed the exit hint; starting at 0 means the
     * first press always shows it.
     */
    private var firstTime = 0L
    override fun onBackPressed() {
        // A fragment returning true consumes the press, so neither the hint nor the exit happens.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) return
        val secondTime = System.currentTimeMillis()
        // For example, a press at 10000 ms shows the hint and stores 10000; a press at 11500 (1500
        // ≤ 2000) exits; a press at 12500 instead shows the hint again.
        if (secondTime - firstTime > 2000) {
            Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT).apply {
                anchorView = binding.navigationView
                show()
            }
            firstTime = secondTime
        } else {
            super.onBackPressed()
        }
    }
}
