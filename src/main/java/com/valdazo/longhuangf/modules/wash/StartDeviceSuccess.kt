package com.valdazo.longhuangf.modules.wash

import android.os.Bundle

class StartDeviceSuccess(
    private val activity: WashInfoActivity
) : suspend (Any) -> Unit {
    override suspend fun invoke(data: Any) {
        // Let the player fragments know the stream is available
        activity.fragments.forEach {
            // Each fragment gets a fresh Bundle, so any earlier arguments are discarded.
            it.arguments = Bundle().apply { putBoolean("stream", true) }
        }
        // The progress status shown at start is cleared only here or on failure.
        activity.binding.playerStatusLayout.showSuccess()
    }
}
