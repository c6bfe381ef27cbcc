package com.zenrevia.core.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * 跟随生命周期的协程作用域：lifecycleOwner 到达 lifeEvent 时取消。
 *
 * Runs on the main thread, starting undispatched, so a receiver launched here has subscribed before
 * the call that launched it returns.
 */
class ChannelScope(
    lifecycleOwner: LifecycleOwner,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        // An owner already destroyed gets a cancelled scope, so launches in it do nothing and no
        // observer is added.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            cancel()
        } else {
            // addObserver replays events up to the current state, so a lifeEvent already passed,
            // e.g. ON_START on a resumed owner, cancels at once.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == lifeEvent) {
                        // Removed first, so cancel runs once and the owner keeps no observer
                        // afterwards.
                        source.lifecycle.removeObserver(this)
                        cancel()
                    }
                }
            })
        }
    }
}
