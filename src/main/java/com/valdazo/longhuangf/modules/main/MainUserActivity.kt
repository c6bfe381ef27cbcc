/*
 * Hosts a two-page user screen: a ViewPager2 with a home fragment and a "my" fragment, switched
 * only through the bottom navigation view. Selecting a navigation item sets the pager page without
 * animation, and each page change sets the matching navigation item, so the two stay in step.
 * Reselecting an item calls that fragment's onReselected. Each onResume fetches user info, stores
 * it in MMKVAccount and broadcasts it with sendEvent, and leaving by back needs two presses within
 * two seconds.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.fragment.BoxFragment
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CommonAPI
import com.valdazo.longhuangf.databinding.ActivityMainUserBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.fragment.MainHomeUserFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment

class MainUserActivity : BaseMainActivity<ActivityMainUserBinding>() {

    override fun initBinding() = ActivityMainUserBinding.inflate(layoutInflater)

    /**
     * Order matters: index 0 is home and index 1 is "my", matching the positions and indexes used
     * by all three listeners below.
     */
    val fragments = arrayListOf<BoxFragment>(MainHomeUserFragment(), MainMyFragment())

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        val adapter = BoxFragmentAdapter(this, fragments)
        // Swiping is off, so pages change only through the navigation view.
        binding.viewPager.isUserInputEnabled = false
        // With only two pages, this limit keeps both fragments retained instead of recreating them
        // on each switch.
        binding.viewPager.offscreenPageLimit = 666
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.navigationView.selectedItemId = R.id.home
                    1 -> binding.navigationView.selectedItemId = R.id.my
                }
            }
        })
        binding.navigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.home -> {
                    binding.viewPager.setCurrentItem(0, false)
                    // Returning true marks the item as selected, while false for any other id
                    // leaves the selection unchanged.
                    true
                }
                R.id.my -> {
                    binding.viewPager.setCurrentItem(1, false)
                    true
                }
                else -> false
            }
        }
        binding.navigationView.setOnItemReselectedListener {
            when (it.itemId) {
                R.id.home -> {
                    fragments[0].onReselected()
                }
                R.id.my -> {
                    fragments[1].onReselected()
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    private fun getUserInfo() {
        lifecycleScope.launchRequest {
            api {
                CommonAPI.service.getUserInfo()
            }
            onSuccess {
                // A null body throws here, so nothing below is stored or sent.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                MMKVAccount.Id.set(it.id)
                MMKVAccount.Phone.set(it.phone)
                MMKVAccount.AgentId.set(it.agent_id)
                MMKVAccount.UserName.set(it.username)
                MMKVAccount.RealName.set(it.full_name)
                MMKVAccount.Identity.set(it.identity)
                // When customers_info is null, null is passed to set.
                MMKVAccount.FaDaDaStatus.set(it.customers_info?.fadada_status)
                MMKVAccount.ContractNum.set(it.contract_num)
                MMKVAccount.SignContract.set(it.sign_contract)
                // This is sent only after every field is stored, so listeners that read
                // MMKVAccount see the new values.
                sendEvent(it)
            }
        }
    }

    private var firstTime: Long = 0

    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // For example, with firstTime 0, a press at 10,000 ms shows the prompt and sets firstTime
        // to 10,000; a press at 11,500 ms is within 2000, so the else branch runs.
        if (secondTime - firstTime > 2000) {
            val snackBar = Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT)
            // The anchor keeps the snackbar above the bottom navigation.
            snackBar.setAnchorView(binding.navigationView)
            snackBar.show()
            firstTime = secondTime
        } else {
            // 关闭程序
            super.onBackPressed()
        }
    }

}
