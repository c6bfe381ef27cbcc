/*
 * Hides the activity's loading indicator once product loading ends, whether or not it succeeded.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.core.ext.hideLoading

internal class ProductLoadingDone(private val activity: AddOrderActivity) {

    suspend operator fun invoke(isSucceed: Boolean) {
        activity.hideLoading()
    }

}
