/*
 * Shows or hides a blank loading indicator, but only when a view is passed; a null view skips both
 * calls.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading

fun BaseNodeActivity.showOrderDesignLoading(view: View?) {
    view?.let {
        showLoading("")
    }
}

fun BaseNodeActivity.hideOrderDesignLoading(view: View?) {
    view?.let {
        hideLoading()
    }
}
