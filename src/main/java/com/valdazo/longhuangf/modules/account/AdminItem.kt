/*
 * Builds one salesperson row in the logon popup, labelled with the entity's full name, and wires a
 * tap on the row to AdminSelectAction.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.ext.attrColor
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.AgentUserEntity

/** 登录-选择业务员-选择列表项目 */
internal class AdminItem(
    private val entity: AgentUserEntity,
    private val activity: LogonActivity
) : (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.ItemHolder) {
        item.label = entity.full_name
        // Only the row whose id equals the activity's current adminId gets the theme's primary
        // color, which marks the current choice.
        if (activity.adminId == entity.id) item.labelColor =
            activity.attrColor(R.attr.colorPrimary)
        item.callback = AdminSelectAction(activity, entity)
    }


}
