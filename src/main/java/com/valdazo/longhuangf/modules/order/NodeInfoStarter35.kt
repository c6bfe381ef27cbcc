/*
 * Puts the owner's node adapter item at the stored position into the intent it receives.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import com.valdazo.longhuangf.model.OrderInfoEntity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NodeInfoStarter35(private val owner: OrderInfoActivity, private val position: Int) :
    Lambda<Unit>(1), Function1<Intent, Unit> {
    /**
     * The lookup happens on each call, so data changes after construction are seen; a non-NodeInfo
     * item fails the cast.
     */
    override fun invoke(intent: Intent) {
        with(owner) { intent.putExtra(nodeAdapter.data[position] as OrderInfoEntity.NodeInfo) }
    }
}
