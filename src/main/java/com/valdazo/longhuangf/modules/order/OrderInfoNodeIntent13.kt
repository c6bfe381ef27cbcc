/*
 * Casts the node adapter entry at the stored position to NodeInfo and passes it to the intent's
 * putExtra; other entry types throw.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity

class OrderInfoNodeIntent13(
    private val activity: OrderInfoActivity,
    private val position: Int
) : ((Intent) -> Unit) {

    override fun invoke(intent: Intent) {
        with(activity) { intent.putExtra(nodeAdapter.data[position] as OrderInfoEntity.NodeInfo) }
    }

}
