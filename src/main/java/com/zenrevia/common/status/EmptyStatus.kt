/*
 * Empty-state page on the shared status_default binding: onAttach sets the empty image, the given
 * message (status_empty when it is null or empty) and a visible btnRefresh labelled
 * status_refresh, and onChangeMessage later swaps only the text.
 */
package com.zenrevia.common.status

import android.view.View
import com.zenrevia.common.R
import com.zenrevia.common.databinding.StatusDefaultBinding
import com.zenrevia.statusLayout.status.AbstractBindingStatus

/**
 * No data: "暂无数据" unless a message is given; refresh reloads.
 */
class EmptyStatus : AbstractBindingStatus<StatusDefaultBinding>() {

    override fun getReloadEventView(binding: StatusDefaultBinding): View = binding.btnRefresh

    override fun onAttach(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.attach(R.drawable.ic_status_empty, message, R.string.status_empty, R.string.status_refresh)

    override fun onDetach(binding: StatusDefaultBinding) {}

    override fun onChangeMessage(binding: StatusDefaultBinding, message: CharSequence?) =
        binding.setMessage(message, R.string.status_empty)
}
