/*
 * Sets up a status page on the default status binding: an add-customer image, a message, and an
 * extra operation button labelled for adding an intention customer that opens
 * TempCustomerInfoActivity. The refresh button stays the view for the reload event. Changing the
 * message later only replaces the text.
 */
package com.valdazo.longhuangf.widget.status

import com.zenrevia.common.databinding.StatusDefaultBinding
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.visible
import com.zenrevia.statusLayout.status.AbstractBindingStatus
import com.google.android.material.button.MaterialButton
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity

class AddCustomStatus : AbstractBindingStatus<StatusDefaultBinding>() {

    /**
     * Only btnRefresh is given as the reload view; the operation button opens an activity instead.
     */
    override fun getReloadEventView(binding: StatusDefaultBinding): MaterialButton = binding.btnRefresh

    override fun onAttach(binding: StatusDefaultBinding, message: CharSequence?) {
        binding.ivImage.setImageResource(R.drawable.ic_status_add_custom)
        // A null or empty message shows the emptyData string.
        if (message.isNullOrEmpty()) {
            binding.tvMessage.setText(R.string.emptyData)
        } else {
            binding.tvMessage.text = message
        }
        binding.btnOperation.setText(R.string.add_intention_customer)
        binding.btnOperation.visible()
        binding.btnOperation.doOnClick {
            context.startActivity(TempCustomerInfoActivity::class)
        }
    }

    /**
     * Nothing is undone here; the click listener stays on the button.
     */
    override fun onDetach(binding: StatusDefaultBinding) {

    }

    /**
     * Unlike onAttach there is no fallback here, so a null message leaves the text empty.
     */
    override fun onChangeMessage(binding: StatusDefaultBinding, message: CharSequence?) {
        binding.tvMessage.text = message
    }
}
