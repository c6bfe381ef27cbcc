package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * Any base type change resets the drawing; eaves is shown only for base type "2", and null or any
 * other value hides it.
 */
val DesignBaseTypeLinkage: (LinkageForm, BaseForm, CharSequence?) -> Unit = { linkageFormList, _, subString ->
    linkageFormList.find("canvas_data", ClearCanvasDataForBaseType)
    if (subString == "2") {
        linkageFormList.find("eaves", ShowEavesForm)
    } else {
        linkageFormList.find("eaves", HideEavesForm)
    }
}
