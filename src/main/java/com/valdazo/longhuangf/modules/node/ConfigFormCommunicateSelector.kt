/*
 * Supplies communication-result options to a form select by forwarding the result callback to
 * Node51Activity.getCommunicate.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class ConfigFormCommunicateSelector(val activity: Node51Activity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(it: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getCommunicate(it)
    }
}
