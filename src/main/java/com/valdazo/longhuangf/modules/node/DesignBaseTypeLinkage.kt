package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * Linkage callback for the base fixing type field; it swaps the option source of the "eaves" field
 * based on the selected key.
 */
internal object DesignBaseTypeLinkage : (LinkageForm, BaseForm, CharSequence?) -> Unit  {

    override fun invoke(linkage: LinkageForm, form: BaseForm, key: CharSequence?) {
        if (key == "2") {
            linkage.find("eaves", EavesOptionsForTypeTwo)
        } else {
            linkage.find("eaves", EavesOptionsForOtherTypes)
        }
    }

}
