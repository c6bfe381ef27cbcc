/*
 * Sets up the salesperson popup so it overlaps its anchor and is as wide as the select button,
 * then adds one section that lists every entity.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.valdazo.longhuangf.model.AgentUserEntity

/** 登录-选择业务员-选择 */
internal class AdminMenu(
    private val list: List<AgentUserEntity>,
    private val activity: LogonActivity
) : (MaterialPopupMenuBuilder) -> Unit {
    override fun invoke(popupMenu: MaterialPopupMenuBuilder) {
        popupMenu.overlapAnchor = true
        popupMenu.fixedWidth = activity.binding.btnSelectAdmin.width
        popupMenu.section(AdminSection(list, activity))
    }


}
