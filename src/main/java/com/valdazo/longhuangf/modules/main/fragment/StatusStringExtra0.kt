/*
 * Puts "status" as the String "0", so receivers need getStringExtra.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal val StatusStringExtra0: (Intent) -> Unit = { it: Intent ->
    it.putExtra("status", "0")
}
