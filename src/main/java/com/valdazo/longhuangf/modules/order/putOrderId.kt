package com.valdazo.longhuangf.modules.order

import android.content.Intent

/** startActivity 的 putExtra lambda */
internal fun putOrderId(orderId: String): Intent.() -> Unit = { putExtra("order_id", orderId) }
