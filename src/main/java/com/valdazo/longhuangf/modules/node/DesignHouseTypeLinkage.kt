/*
 * Handles roof type changes: every change clears the canvas data. Roof type "1" then leaves only
 * base type options "1" and "2" visible, and "2" leaves only "10", "11" and "12" visible. Any
 * other key changes no option visibility.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

internal object DesignHouseTypeLinkage : (LinkageForm, BaseForm, CharSequence?) -> Unit {

    override fun invoke(linkage: LinkageForm, form: BaseForm, key: CharSequence?) {
        linkage.find("canvas_data", ClearCanvasDataForHouseType)
        if (key == "1") {
            linkage.find("design_base_type") { form: BaseForm ->
                val options = form.options
                // Every option is set both hidden and shown, so switching roof types restores
                // options hidden by the previous choice; null options are skipped.
                options?.forEach { baseSelectItem ->
                    baseSelectItem.setGone(baseSelectItem.key != "1" && baseSelectItem.key != "2")
                }
            }
        } else if (key == "2") {
            linkage.find("design_base_type") { form: BaseForm ->
                val options = form.options
                options?.forEach { baseSelectItem ->
                    baseSelectItem.setGone(baseSelectItem.key != "10" && baseSelectItem.key != "11" && baseSelectItem.key != "12")
                }
            }
        }
    }

}
