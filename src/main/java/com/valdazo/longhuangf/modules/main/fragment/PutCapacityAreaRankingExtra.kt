/*
 * Intent setup that puts the fragment's capacity area ranking under the data key; the cast fails
 * unless the value is a non-null Serializable.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

import java.io.Serializable

internal class PutCapacityAreaRankingExtra(private val fragment: MainHomeIndustryFragment) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("data", fragment.capacityAreaRanking as Serializable)
    }
}
