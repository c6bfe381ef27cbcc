/*
 * Supplies power options to a form select by forwarding the result callback unchanged to
 * Node51Activity.getOptionalPower.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class ConfigFormPowerSelector(val activity: Node51Activity) :
    ((java.util.ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
        override fun invoke(it: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
            activity.getOptionalPower(it)
        }
    }
