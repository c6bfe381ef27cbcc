/*
 * Linkage callback for the address field. Whatever the new address is, it finds contract_group and
 * clears its selected contract and options.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object ResetContractGroupForAddress : (LinkageForm, BaseForm, CharSequence?) -> Unit {

    override fun invoke(linkage: LinkageForm, address: BaseForm, addressContent: CharSequence?) {
        // 清除合同ID
        linkage.find("contract_group", ClearContractGroupForAddress)
    }

}
