/*
 * Makes the given form visible again; its content is left as it is.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

val ShowEavesForm: (BaseForm) -> Unit = {
    it.isVisible = true
}
