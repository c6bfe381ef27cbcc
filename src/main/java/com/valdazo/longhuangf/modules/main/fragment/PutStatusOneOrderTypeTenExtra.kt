/*
 * Intent setup that sets status to "1" and order_type to "10", both as strings.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal object PutStatusOneOrderTypeTenExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("status", "1")
        intent.putExtra("order_type", "10")
    }
}
