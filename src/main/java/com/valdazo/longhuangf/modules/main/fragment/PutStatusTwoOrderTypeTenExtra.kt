/*
 * Intent setup that sets status to "2" and order_type to "10", both as strings.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal object PutStatusTwoOrderTypeTenExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("status", "2")
        intent.putExtra("order_type", "10")
    }
}
