/*
 * Hands a caller-supplied Intent, along with one node from the adapter, to the activity's
 * putExtra.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity
import kotlin.jvm.internal.Lambda

internal class NodeExtraIntent44(private val activity: OrderInfoEditActivity, private val position: Int) : Lambda<Unit>(1),
    Function1<Intent, Unit> {
    override fun invoke(it: Intent) {
        // The item is read when this runs, not when the object is built, so later adapter changes
        // alter what is sent.
        activity.putExtra(it, activity.nodeAdapter.data[position] as OrderInfoEntity.NodeInfo)
    }
}
