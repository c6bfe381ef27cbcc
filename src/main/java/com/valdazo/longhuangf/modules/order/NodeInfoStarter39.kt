/*
 * Copies the owner's node adapter item at the captured position into the intent it is handed.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NodeInfoStarter39(private val owner: OrderInfoActivity, private val position: Int) :
    Lambda<Unit>(1), Function1<Intent, Unit> {
    /**
     * Data is read on each call; the cast throws if the entry at that position is not a NodeInfo.
     */
    override fun invoke(intent: Intent) {
        with(owner) { intent.putExtra(nodeAdapter.data[position] as OrderInfoEntity.NodeInfo) }
    }
}
