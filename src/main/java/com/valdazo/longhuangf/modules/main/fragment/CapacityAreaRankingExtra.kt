/*
 * Copies the fragment's capacityAreaRanking into the intent under "data"; the value must be
 * Serializable or null.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

import java.io.Serializable

internal class CapacityAreaRankingExtra(private val fragment: MainHomeAgentFragment) :
    (Intent) -> Unit {
    override fun invoke(it: Intent) {
        it.putExtra("data", fragment.capacityAreaRanking as Serializable?)
    }
}
