/*
 * Function object that hands a caller's callback to the activity's getOptionalPower, which
 * supplies the power option list.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem

class OptionalPowerCallback(private val activity: Node5Activity) :
    ((ArrayList<out BaseSelectItem>) -> Unit) -> Unit {
    override fun invoke(callback: (ArrayList<out BaseSelectItem>) -> Unit) {
        activity.getOptionalPower(callback)

    }

}
