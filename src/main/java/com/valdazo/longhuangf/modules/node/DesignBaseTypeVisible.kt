/*
 * Shows a form field again and leaves its content as it is.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

internal object DesignBaseTypeVisible : (BaseForm) -> Unit {
    override fun invoke(form: BaseForm) {
        form.isVisible = true
    }
}
