/*
 * Hosts a two-page main screen where the bottom navigation switches a non-swipeable ViewPager2
 * between a home fragment and a "my" fragment. initConfig builds the pager adapter from the shared
 * fragments list and wires the selection and reselection listeners. The listeners and
 * onBackPressed look up fragments by position, so the list order must match the page indices.
 * initContent then binds the push account built from stored identity and phone. A back press goes
 * first to the visible fragment, then to a two-second double-press exit check.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.annotation.TopAppBarDefaultNavigation
import com.zenrevia.core.fragment.BoxFragment
import com.zenrevia.ext.logE
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainOperationBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.fragment.MainHomeOperationFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment

import kotlin.collections.arrayListOf

@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainOperationActivity : BaseMainActivity<ActivityMainOperationBinding>() {

    /**
     * List order sets the page indices: 0 is home and 1 is my.
     */
    val fragments = arrayListOf<BoxFragment>(
        MainHomeOperationFragment(),
        MainMyFragment()
    )

    override fun initBinding(): ActivityMainOperationBinding {
        return ActivityMainOperationBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        val adapter = BoxFragmentAdapter(this, fragments)
        binding.viewPager.isUserInputEnabled = false
        // The limit equals the page count (2), so both pages stay created and keep their state
        // across tab switches.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        binding.viewPager.adapter = adapter

        // Returning true marks the tapped item as selected; unknown ids return false, so the
        // selection stays unchanged.
        binding.navigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.home -> binding.viewPager.setCurrentItem(0, false)
                R.id.my -> binding.viewPager.setCurrentItem(1, false)
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        // Tapping the current tab again is forwarded to that page's fragment; other ids are
        // ignored.
        binding.navigationView.setOnItemReselectedListener {
            when (it.itemId) {
                R.id.home -> fragments[0].onReselected()
                R.id.my -> fragments[1].onReselected()
            }
        }


    }

    override fun initContent(savedInstanceState: Bundle?) {

        try {
            logE("绑定的Account：" + MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get())
            // The account id joins identity and phone with an underscore, e.g. "7" and "138" give
            // "7_138". Any exception here is swallowed, so startup carries on without a binding.
            PushServiceFactory.getCloudPushService().bindAccount(MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get(), null)
        } catch (e: Exception) {
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; 0 means none has
     * been shown yet.
     */
    private var firstTime = 0L
    override fun onBackPressed() {
        // If the visible fragment consumes the back press, nothing else happens.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) return
        val currTime = System.currentTimeMillis()
        // Exits only when a second press comes within 2000 ms; presses at 10000 and 11500 exit,
        // but 10000 and 12500 just show the prompt again.
        if (currTime - firstTime > 2000) {
            val snackbar = Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT)
            // Anchoring keeps the snackbar above the bottom navigation instead of covering it.
            snackbar.anchorView = binding.navigationView
            snackbar.show()
            firstTime = currTime
        } else super.onBackPressed()
    }
}
