/*
 * Function object that hands a caller's callback to the activity's getDesignBaseType, which
 * supplies the base-type option list.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem

class DesignBaseTypeCallback(private val activity: Node5Activity) :
    ((ArrayList<out BaseSelectItem>) -> Unit) -> Unit {
    override fun invoke(callback: (ArrayList<out BaseSelectItem>) -> Unit) {
        activity.getDesignBaseType(callback)
    }

}
