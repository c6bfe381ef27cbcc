/*
 * Sets a form's content to null, emptying its value.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

object ClearFormContent : (BaseForm) -> Unit {
    override fun invoke(to: BaseForm) {
        to.content = null
    }

}
