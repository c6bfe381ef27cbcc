/*
 * Posts to the pager a reset of every chart to null data, without the false argument the other
 * handlers pass.
 */
package com.valdazo.longhuangf.modules.main.fragment

internal class HomeStatPagerRefresh(private val fragment: MainHomeIndustryFragment) :
    suspend () -> Unit {
    override suspend fun invoke() {
        fragment.binding.viewStatisticsPager.post {
            for (item in fragment.chartsFragments) {
                item.setData(null)
            }
        }
    }
}
