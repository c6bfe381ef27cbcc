/*
 * Wraps an activity and a position so that a later Intent can receive that position's node from
 * the adapter.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity
import kotlin.jvm.internal.Lambda

internal class NodeExtraIntent9(private val activity: OrderInfoEditActivity, private val position: Int) : Lambda<Unit>(1),
    Function1<Intent, Unit> {
    override fun invoke(it: Intent) {
        // Adapter data is read on each invoke, so the node sent reflects the list at that moment.
        activity.putExtra(it, activity.nodeAdapter.data[position] as OrderInfoEntity.NodeInfo)
    }
}
