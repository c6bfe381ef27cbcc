/*
 * Shows the contract field only when the captured order type is exactly "1", and always clears its
 * value and options.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm

class ContractGroupVisibility(val content: CharSequence?) : (BaseForm) -> Unit {
    override fun invoke(contractGroup: BaseForm) {
        contractGroup.isVisible = content == "1"
        contractGroup.content = null
        contractGroup.options = null
    }
}
