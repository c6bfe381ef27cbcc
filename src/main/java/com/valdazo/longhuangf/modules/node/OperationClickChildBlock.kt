package com.valdazo.longhuangf.modules.node

import android.content.Intent
import com.valdazo.longhuangf.form.bean.FormOperation

/**
 * Puts the item's content, converted to a string, into the intent's data extra, or null when the
 * content is null.
 */
class OperationClickChildBlock(private val item: FormOperation) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("data", item.content?.toString())
    }
}
