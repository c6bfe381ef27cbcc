/*
 * Adds one AdminItem row to the popup section for each salesperson entity, in list order, so an
 * empty list adds no rows.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.valdazo.longhuangf.model.AgentUserEntity

/** 登录-选择业务员-选择列表 */
internal class AdminSection(
    private val list: List<AgentUserEntity>,
    private val activity: LogonActivity
) : (MaterialPopupMenuBuilder.SectionHolder) -> Unit {
    override fun invoke(section: MaterialPopupMenuBuilder.SectionHolder) {
        list.forEach { entity -> section.item(AdminItem(entity, activity)) }
    }

}
