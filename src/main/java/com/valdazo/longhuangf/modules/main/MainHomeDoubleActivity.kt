/*
 * Shows MainHomeAgentFragment alone in one container and finishes itself when a
 * JumpOrderGroupCountEvent arrives on the bus, the same event on which MainAgentActivity switches
 * to its order tab.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.channel.ChannelScope
import com.zenrevia.core.channel._channel
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainHomeDoubleBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

@TopAppBar(isShow = false)
class MainHomeDoubleActivity : BindingActivity<ActivityMainHomeDoubleBinding>() {

    override fun initBinding() = ActivityMainHomeDoubleBinding.inflate(layoutInflater)

    private val fragment by lazy { MainHomeAgentFragment() }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Added only on first creation; after recreation the fragment manager restores the
        // attached fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.run {
            beginTransaction()
                .add(R.id.fragment_container, fragment)
                .show(fragment).commit()
        }
        // Because tag is empty, any JumpOrderGroupCountEvent finishes the activity; consume
        // cancels the subscription once the loop ends.
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            _channel.openSubscription().consume {
                for (bus in this) {
                    if (bus.event is JumpOrderGroupCountEvent) {
                        val tag = arrayOf<String>()
                        if (tag.isEmpty() || bus.tag in tag) finish()
                    }
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {

    }

}
