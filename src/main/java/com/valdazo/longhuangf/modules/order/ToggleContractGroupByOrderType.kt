/*
 * Linkage callback for the station type field. It passes the new type to ContractGroupVisibility,
 * which shows contract_group only for type "1" and resets it.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object ToggleContractGroupByOrderType : (LinkageForm, BaseForm, CharSequence?) -> Unit {

    override fun invoke(linkage: LinkageForm, orderType: BaseForm, orderTypeContent: CharSequence?) {
        linkage.find("contract_group", ContractGroupVisibility(orderTypeContent))
    }

}
