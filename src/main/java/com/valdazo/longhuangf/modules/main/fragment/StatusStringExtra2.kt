/*
 * Puts "status" as the String "2", so receivers need getStringExtra.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal val StatusStringExtra2: (Intent) -> Unit = { it: Intent ->
    it.putExtra("status", "2")
}
