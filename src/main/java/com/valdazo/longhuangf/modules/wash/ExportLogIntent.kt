/*
 * Function object that stores the captured log list in a given Intent as the extra named "list".
 */
package com.valdazo.longhuangf.modules.wash

import android.content.Intent
import com.valdazo.longhuangf.model.DtuLogEntity

@Suppress("ClassName")
class ExportLogIntent(private val list: ArrayList<DtuLogEntity>) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("list", list)
    }
}
