/*
 * Clears a form's content to null, then marks it not visible.
 */
package com.valdazo.longhuangf.modules.partners

import com.valdazo.longhuangf.form.bean.BaseForm

object HidePartnersForm13 : (BaseForm) -> Unit {
    override fun invoke(it: BaseForm) {
        it.content = null
        it.isVisible = false
    }
}
