/*
 * Copies one node item, chosen by the captured index, from the owner's adapter into the intent it
 * is given.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NodeInfoStarter6(private val owner: OrderInfoActivity, private val position: Int) :
    Lambda<Unit>(1), Function1<Intent, Unit> {
    /**
     * Data is fetched on each call; a non-NodeInfo entry at that index makes the cast throw.
     */
    override fun invoke(intent: Intent) {
        with(owner) { intent.putExtra(nodeAdapter.data[position] as OrderInfoEntity.NodeInfo) }
    }
}
