/*
 * Supplies build-type options to a form select by forwarding the result callback to
 * Node51Activity.getBuildType.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class ConfigFormBuildTypeSelector(val activity: Node51Activity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(it: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getBuildType(it)
    }
}
