/*
 * Intent setup that copies the timeline view's selected workflow into a new list under the
 * workflow key; when the selection is null or empty, no extra is added.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal class PutWorkflowExtra(private val fragment: MainHomeIndustryFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.binding.orderTimelineView.selectedWorkflow?.let {
            if (it.isNotEmpty()) {
                intent.putStringArrayListExtra(
                    "workflow",
                    ArrayList(it)
                )
            }
        }
    }
}
