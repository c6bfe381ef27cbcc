package com.valdazo.longhuangf.modules.wash

class StartDeviceSuccess(
    private val activity: WashInfoActivity
) : suspend (Any) -> Unit {
    override suspend fun invoke(data: Any) {
        // Let the player fragments know the stream is available
        activity.fragments.forEach {
            // The fragment reads the stream flag through changeStream, not from its arguments.
            it.changeStream(true)
        }
        // The progress status shown at start is cleared only here or on failure.
        activity.binding.playerStatusLayout.showSuccess()
    }
}
