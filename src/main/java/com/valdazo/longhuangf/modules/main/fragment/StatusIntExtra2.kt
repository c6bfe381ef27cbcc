/*
 * Puts an integer extra "status" with value 2 into the intent.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal val StatusIntExtra2: (Intent) -> Unit = { it: Intent ->
    it.putExtra("status", 2)
}
