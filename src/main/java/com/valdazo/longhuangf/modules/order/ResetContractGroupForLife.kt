/*
 * Linkage callback for the contract term field. Whatever the new term is, it finds contract_group
 * and clears its selected contract and options.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object ResetContractGroupForLife : (LinkageForm, BaseForm, CharSequence?) -> Unit {

    override fun invoke(linkage: LinkageForm, life: BaseForm, lifeContent: CharSequence?) {
        // 清除合同ID
        linkage.find("contract_group", ClearContractGroupForLife)
    }

}
