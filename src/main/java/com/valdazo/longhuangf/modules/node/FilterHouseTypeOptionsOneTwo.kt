/*
 * Hides every option of a form except those with keys "1" and "2".
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm

val FilterHouseTypeOptionsOneTwo: (BaseForm) -> Unit = {
    it.options?.forEach {
        // Any other key, including null, is hidden. Options already hidden are shown again if
        // their key matches. A null options list does nothing.
        it.isGone = !(it.key == "1" || it.key == "2")

    }
}
