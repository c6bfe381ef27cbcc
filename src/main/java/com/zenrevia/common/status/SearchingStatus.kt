/*
 * Search page on the shared status_default binding: onAttach sets the searching image and the
 * message, with status_searching when it is null or empty, and onChangeMessage updates only that
 * text.
 */
package com.zenrevia.common.status

import android.view.View
import com.zenrevia.common.R
import com.zenrevia.common.databinding.StatusDefaultBinding
import com.zenrevia.statusLayout.status.AbstractBindingStatus

/**
 * A search in progress, or a prompt to enter one; nothing to reload.
 */
class SearchingStatus : AbstractBindingStatus<StatusDefaultBinding>() {

    override fun getReloadEventView(binding: StatusDefaultBinding): View = binding.btnRefresh

    override fun onAttach(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.attach(R.drawable.ic_status_searching, message, R.string.status_searching, null)

    override fun onDetach(binding: StatusDefaultBinding) {}

    override fun onChangeMessage(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.setMessage(message, R.string.status_searching)
}
