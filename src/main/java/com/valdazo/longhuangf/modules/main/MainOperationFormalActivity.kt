/*
 * Hosts a three-page main screen (home, maintain order and my) behind a bottom navigation that
 * drives a non-swipeable ViewPager2. initConfig builds the adapter from the shared fragments list
 * and wires the selection and reselection listeners. It also subscribes to
 * JumpOrderGroupCountEvent, which changes tabs by selecting the order item so that the same
 * listeners run. initContent binds the push account from stored identity and phone. A back press
 * is offered to the visible fragment first, then falls through to a two-second double-press exit
 * check.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.annotation.TopAppBarDefaultNavigation
import com.zenrevia.core.channel.receiveEvent
import com.zenrevia.core.fragment.BoxFragment
import com.zenrevia.ext.logE
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainOperationFormalBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.fragment.MainHomeOperationFormalFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMaintainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment

import kotlin.collections.arrayListOf

@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainOperationFormalActivity : BaseMainActivity<ActivityMainOperationFormalBinding>() {

    /**
     * The reselect handler and onBackPressed index this list by position: 0 home, 1 order, 2 my.
     */
    val fragments = arrayListOf<BoxFragment>(
        MainHomeOperationFormalFragment(),
        MainMaintainOrderFragment(),
        MainMyFragment()
    )

    override fun initBinding(): ActivityMainOperationFormalBinding {
        return ActivityMainOperationFormalBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        val adapter = BoxFragmentAdapter(this, fragments)
        // Swiping is turned off, so pages change only through the navigation view or the event
        // below.
        binding.viewPager.isUserInputEnabled = false
        // The limit equals the page count (3), so every page stays created and keeps its state.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        binding.viewPager.adapter = adapter

        // Returning true keeps the tapped item selected; unknown ids return false and leave the
        // selection unchanged.
        binding.navigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.home -> binding.viewPager.setCurrentItem(0, false)
                R.id.order -> binding.viewPager.setCurrentItem(1, false)
                R.id.my -> binding.viewPager.setCurrentItem(3, false)
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        // A second tap on the current tab calls that fragment's onReselected; other ids do
        // nothing.
        binding.navigationView.setOnItemReselectedListener {
            when (it.itemId) {
                R.id.home -> fragments[0].onReselected()
                R.id.order -> fragments[1].onReselected()
                R.id.my -> fragments[2].onReselected()
            }
        }
        // Switch to the order tab whenever a JumpOrderGroupCountEvent is sent
        receiveEvent<JumpOrderGroupCountEvent> {
            // Setting selectedItemId goes through the navigation view, so the pager and the
            // selected tab stay in step; if order is already selected, the reselected listener
            // fires instead.
            binding.navigationView.selectedItemId = R.id.order
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {

        try {
            logE("绑定的Account：" + MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get())
            // The id is identity and phone joined by an underscore, e.g. "7" and "138" give
            // "7_138". Exceptions are swallowed, so a failed binding does not stop startup.
            PushServiceFactory.getCloudPushService().bindAccount(MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get(), null)
        } catch (e: Exception) {
        }
    }

    /**
     * Millisecond time of the last back press that showed the exit prompt; it starts at 0.
     */
    private var firstTime = 0L
    override fun onBackPressed() {
        // A fragment returning true has handled back itself, and the activity stops there.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) return
        val currTime = System.currentTimeMillis()
        // Only a second press within 2000 ms exits; presses at 10000 and 11500 exit, while 10000
        // then 12500 show the prompt again.
        if (currTime - firstTime > 2000) {
            val snackbar = Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT)
            snackbar.anchorView = binding.navigationView
            snackbar.show()
            firstTime = currTime
        } else super.onBackPressed()
    }
}
