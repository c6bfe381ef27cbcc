/*
 * Blanks the home statistics view after a failed request. Each chart gets null data with loading
 * ended, the four count text views show "---", and the first four powerAdapter items lose their
 * numbers before a partial refresh.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException

internal class HomeStatErrorHandler(private val fragment: MainHomeIndustryFragment) :
    suspend (HttpException) -> Unit {
    override suspend fun invoke(error: HttpException) {
        // Loading is reported finished with no data, so each chart shows its load error instead of
        // the spinner.
        fragment.binding.viewStatisticsPager.post {
            for (item in fragment.chartsFragments) {
                item.setData(null, false)
            }
        }


        fragment.binding.tvPowerAll.text="---"
        fragment.binding.tvPowerOnline.text="---"
        fragment.binding.tvPowerWarning.text="---"
        fragment.binding.tvPowerWait.text="---"
        // This assumes the adapter holds at least four items; fewer would throw
        // IndexOutOfBoundsException.
        fragment.powerAdapter.data[0].num = null
        fragment.powerAdapter.data[1].num = null
        fragment.powerAdapter.data[2].num = null
        fragment.powerAdapter.data[3].num = null
        fragment.powerAdapter.notifyItemRangeChanged(fragment.powerAdapter.headerLayoutCount,
            fragment.powerAdapter.data.size, "update")
    }
}
