/*
 * Adapts AddOrderActivity.getContractList to the loader shape a select field takes, and passes the
 * option callback straight through.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem

class ContractListLoader(private val activity: AddOrderActivity) : ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {

    override fun invoke(callback: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getContractList(callback)
    }
}
