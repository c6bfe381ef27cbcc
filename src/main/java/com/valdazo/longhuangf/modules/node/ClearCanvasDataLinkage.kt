/*
 * On any linkage call, clears the form found under "canvas_data"; the source form and its new
 * content are ignored.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object ClearCanvasDataLinkage : (LinkageForm, BaseForm, CharSequence?) -> Unit {
    override fun invoke(linkage: LinkageForm, from: BaseForm, content: CharSequence?) {
        linkage.find("canvas_data") {
            ClearFormContent(it)
        }
    }
}
