/*
 * Adds the node item at the captured index of the owner's adapter data to the intent passed in.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NodeInfoStarter37(private val owner: OrderInfoActivity, private val position: Int) :
    Lambda<Unit>(1), Function1<Intent, Unit> {
    /**
     * Adapter data is read at call time; an index outside the list or an item of another type
     * throws.
     */
    override fun invoke(intent: Intent) {
        with(owner) { intent.putExtra(nodeAdapter.data[position] as OrderInfoEntity.NodeInfo) }
    }
}
