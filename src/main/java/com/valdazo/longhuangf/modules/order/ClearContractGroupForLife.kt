/*
 * Empties the contract field's selected value and its loaded options; used for contract term
 * changes.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm

object ClearContractGroupForLife : (BaseForm) -> Unit {
    override fun invoke(contractGroup: BaseForm) {
        contractGroup.content = null
        contractGroup.options = null
    }
}
