/*
 * Marks a form visible, leaving its existing content value untouched.
 */
package com.valdazo.longhuangf.modules.partners

import com.valdazo.longhuangf.form.bean.BaseForm

object ShowPartnersForm12 : (BaseForm) -> Unit {
    override fun invoke(it: BaseForm) {
        it.isVisible = true
    }
}
