/*
 * Hides a form field and clears its content, so no value stays behind.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

internal object DesignBaseTypeHidden : (BaseForm) -> Unit {
    override fun invoke(form: BaseForm) {
        form.content = null
        form.isVisible = false
    }
}
