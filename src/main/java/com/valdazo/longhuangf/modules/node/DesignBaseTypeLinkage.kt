package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * Linkage callback for the base fixing type field. Any base type change resets the drawing; eaves is
 * shown only for base type "2", and null or any other value hides it.
 */
internal object DesignBaseTypeLinkage : (LinkageForm, BaseForm, CharSequence?) -> Unit  {

    override fun invoke(linkage: LinkageForm, form: BaseForm, key: CharSequence?) {
        linkage.find("canvas_data", ClearCanvasDataForHouseType)
        if (key == "2") {
            linkage.find("eaves", ShowEavesForm)
        } else {
            linkage.find("eaves", HideEavesForm)
        }
    }

}
