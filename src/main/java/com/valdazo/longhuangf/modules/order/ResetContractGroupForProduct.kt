/*
 * Linkage callback for the product type field. Whatever the new product is, it finds
 * contract_group and clears its selected contract and options.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object ResetContractGroupForProduct : (LinkageForm, BaseForm, CharSequence?) -> Unit {

    override fun invoke(linkage: LinkageForm, productId: BaseForm, productIdContent: CharSequence?) {
        // 清除合同ID
        linkage.find("contract_group", ClearContractGroupForProduct)
    }

}
