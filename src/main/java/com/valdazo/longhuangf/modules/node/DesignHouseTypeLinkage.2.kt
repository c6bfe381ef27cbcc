package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * Always clears the drawing; base type options are filtered only for "1" or "2", and any other
 * value leaves them as they were.
 */
val DesignHouseTypeLinkage: (LinkageForm, BaseForm, CharSequence?) -> Unit = { linkageFormList, _, subString ->
    linkageFormList.find("canvas_data", ClearCanvasDataForHouseType)
    if (subString == "1") {
        linkageFormList.find("design_base_type", FilterHouseTypeOptionsOneTwo)
    } else if(subString == "2") {
        linkageFormList.find("design_base_type", FilterHouseTypeOptionsTenToTwelve)
    }
}
