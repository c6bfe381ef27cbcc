/*
 * Adds a form operation's content to an intent as its "data" string extra.
 */
package com.valdazo.longhuangf.modules.node

import android.content.Intent
import com.valdazo.longhuangf.form.bean.FormOperation

private class OperationChildDataExtra(
    private val item: FormOperation
) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        // When content is null, the extra is stored as a null string.
        intent.putExtra("data", item.content?.toString())
    }
}
