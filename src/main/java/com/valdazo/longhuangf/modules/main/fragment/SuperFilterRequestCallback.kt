/*
 * When tapped, starts the group data request in a coroutine scoped to the fragment.
 */
package com.valdazo.longhuangf.modules.main.fragment

import androidx.lifecycle.lifecycleScope
import com.zenrevia.http.ext.launchRequest

internal class SuperFilterRequestCallback(private val fragment: MainHomeAgentFragment) :
    () -> Unit {
    override fun invoke() {
        // Because lifecycleScope is used, the request is cancelled when the fragment's lifecycle
        // is destroyed.
        fragment.lifecycleScope.launchRequest { DataGroupRequest(fragment).invoke(this) }
    }
}
