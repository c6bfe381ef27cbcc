/*
 * Shows a fixed toast telling the user a submission is in progress.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.ext.showToast

fun doAuthSubmitting() {
    "提交中".showToast()
}
