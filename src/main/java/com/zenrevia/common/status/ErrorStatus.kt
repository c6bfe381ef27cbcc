/*
 * Error page on the shared status_default binding: onAttach shows the error image and the message,
 * or status_error when that is null or empty, and makes btnRefresh visible with the status_retry
 * label; onChangeMessage rewrites only the text, with the same fallback.
 */
package com.zenrevia.common.status

import android.view.View
import com.zenrevia.common.R
import com.zenrevia.common.databinding.StatusDefaultBinding
import com.zenrevia.statusLayout.status.AbstractBindingStatus

/**
 * A failed load, usually with the error's message; retry reloads.
 */
class ErrorStatus : AbstractBindingStatus<StatusDefaultBinding>() {

    override fun getReloadEventView(binding: StatusDefaultBinding): View = binding.btnRefresh

    override fun onAttach(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.attach(R.drawable.ic_status_error, message, R.string.status_error, R.string.status_retry)

    override fun onDetach(binding: StatusDefaultBinding) {}

    override fun onChangeMessage(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.setMessage(message, R.string.status_error)
}
