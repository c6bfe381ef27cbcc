/*
 * Intent setup that sets the order_type extra to the string "10".
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal object PutOrderTypeTenExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("order_type", "10")
    }
}
