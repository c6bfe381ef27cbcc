/*
 * Clears the form's content and hides it, so no value stays behind.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

val HideEavesForm: (BaseForm) -> Unit = {
    it.content = null
    it.isVisible = false
}
