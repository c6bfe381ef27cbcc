/*
 * Writes homepage summary values into the first four modelAdapter items: total generation, formal
 * user count, user conversion rate and this month's orders. A null entity becomes an EMPTY
 * HttpException. Items 0 and 1 refresh together. Items 2 and 3 are each computed in their own try
 * block, so a missing field or a failed number parse sets only that item to null.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.AppHomepageEntity
import java.text.DecimalFormat

internal class HomepageSuccessHandler(private val fragment: MainHomeIndustryFragment) :
    suspend (AppHomepageEntity?) -> Unit {
    override suspend fun invoke(entity: AppHomepageEntity?) {
        if (entity == null) throw HttpException(HttpException.Type.EMPTY)
        //累计发电量
        fragment.modelAdapter.data[0].count = entity.powers?.all ?: "---"
        fragment.capacityAreaRanking = entity.order_area
        //本月新增用户 累计新增用户
        if (entity.user_data.isNullOrEmpty()) {
            fragment.modelAdapter.data[1].count = "---"
        } else {
            fragment.modelAdapter.data[1].count = "0人"
            // If several entries have type "2", the last one wins. With none, the count stays
            // "0人".
            for (item in entity.user_data) {
                if (item?.user_type == "2") {//用户类型：1代表测试用户，2代表正式用户
                    fragment.modelAdapter.data[1].count = "${item?.count}人"
                }
            }
        }
        fragment.modelAdapter.notifyItemRangeChanged(0, 2, "update")
        try {
            //用户转化率
            val addTmpUserNum = entity.user_line!!.add_tmp_user!!.toFloat()
            val addFormalUserNum = entity.user_line!!.add_formal_user!!.toFloat()
            fragment.modelAdapter.data[2].count = if (addFormalUserNum == 0f) {
                "0%"
            } else {
                // Example: 3 temporary users and 4 formal users give 0.75, which is shown as
                // "75%".
                DecimalFormat("#.##%").format(addTmpUserNum / addFormalUserNum)
            }
            fragment.modelAdapter.notifyItemChanged(2, "update")
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.modelAdapter.data[2].count = null
            fragment.modelAdapter.notifyItemChanged(2, "update")
        }
        try {
            //本月完结单
            val monthCloseOrderNum = entity.new_order!!.count!!
            fragment.modelAdapter.data[3].count = "${monthCloseOrderNum}单"
            fragment.modelAdapter.notifyItemChanged(3, "update")
        } catch (e: Exception) {
            fragment.modelAdapter.data[3].count = null
            fragment.modelAdapter.notifyItemChanged(3, "update")
        }
    }
}
