/*
 * Hides every option of a form except those with keys "10", "11" and "12".
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

val FilterHouseTypeOptionsTenToTwelve: (BaseForm) -> Unit = {
    it.options?.forEach {
        it.isGone = !(it.key == "10" || it.key == "11" || it.key == "12")
    }
}
