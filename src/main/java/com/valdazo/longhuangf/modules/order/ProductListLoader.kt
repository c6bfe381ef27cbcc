/*
 * Adapts AddOrderActivity.getProduct as the product type field's option loader, and forwards the
 * callback unchanged.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem

class ProductListLoader(val activity: AddOrderActivity) : (((java.util.ArrayList<out BaseSelectItem>?) -> Unit)) -> Unit {
    override fun invoke(callback: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getProduct(callback)
    }
}
