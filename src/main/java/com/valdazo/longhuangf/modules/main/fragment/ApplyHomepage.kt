/*
 * Writes the homepage summary into the first four modelAdapter items and stores the area ranking
 * in capacityAreaRanking; items 2 and 3 sit in try blocks, so a missing value clears only that
 * item.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.AppHomepageEntity
import java.text.DecimalFormat

/**
 * 填充统计
 * @receiver MainHomeAgentFragment
 * @param entity AppHomepageEntity?
 */
internal fun MainHomeAgentFragment.applyHomepage(entity: AppHomepageEntity?) {
    if (entity == null) throw HttpException(HttpException.Type.EMPTY)
    val items = modelAdapter.data
    items[0].count = entity.powers?.all ?: "---"
    capacityAreaRanking = entity.order_area
    if (entity.user_data.isNullOrEmpty()) {
        items[1].count = "---"
    } else {
        // Starts at 0人 and takes the count of a user_type "2" entry; if several match, the last
        // one wins.
        items[1].count = "0人"
        entity.user_data.forEach {
            if (it?.user_type == "2") items[1].count = "${it?.count}人"
        }
    }
    modelAdapter.notifyItemRangeChanged(0, 2, "update")
    try {
        val tmpUsers = entity.user_line!!.add_tmp_user!!.toFloat()
        val formalUsers = entity.user_line!!.add_formal_user!!.toFloat()
        // Percentage with up to two decimals, e.g. 1 and 3 give 33.33%; a zero divisor gives 0%.
        items[2].count =
            if (formalUsers == 0f) "0%" else DecimalFormat("#.##%").format(tmpUsers / formalUsers)
        modelAdapter.notifyItemChanged(2, "update")
    } catch (e: Exception) {
        e.printStackTrace()
        items[2].count = null
        modelAdapter.notifyItemChanged(2, "update")
    }
    try {
        items[3].count = "${entity.new_order!!.count!!}单"
        modelAdapter.notifyItemChanged(3, "update")
    } catch (e: Exception) {
        items[3].count = null
        modelAdapter.notifyItemChanged(3, "update")
    }
}
