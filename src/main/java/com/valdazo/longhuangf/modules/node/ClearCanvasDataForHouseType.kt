/*
 * Clears the given form's content by setting it to null.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

val ClearCanvasDataForHouseType: (BaseForm) -> Unit = {
    it.content = null
}
