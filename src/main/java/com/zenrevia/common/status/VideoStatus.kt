/*
 * Video-failure page on the shared status_default binding: onAttach sets the video image and the
 * message (status_video if it is null or empty), and shows btnRefresh labelled status_retry;
 * onChangeMessage rewrites only the text with that fallback.
 */
package com.zenrevia.common.status

import android.view.View
import com.zenrevia.common.R
import com.zenrevia.common.databinding.StatusDefaultBinding
import com.zenrevia.statusLayout.status.AbstractBindingStatus

/**
 * A video that cannot be shown, usually with the reason; retry reloads.
 */
class VideoStatus : AbstractBindingStatus<StatusDefaultBinding>() {

    override fun getReloadEventView(binding: StatusDefaultBinding): View = binding.btnRefresh

    override fun onAttach(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.attach(R.drawable.ic_status_video, message, R.string.status_video, R.string.status_retry)

    override fun onDetach(binding: StatusDefaultBinding) {}

    override fun onChangeMessage(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.setMessage(message, R.string.status_video)
}
