/*
 * Shows a privacy-agreement dialog that the user can leave only by agreeing or refusing, and
 * records the choice in MMKVCache.LoginReadAgreement. Two link buttons fetch a protocol document
 * by numeric type through IndexAPI and open its title and content in a web text screen.
 * onCreateDialog builds the AlertDialog and keeps it in mDialog. onStart then configures that same
 * instance, so it depends on onCreateDialog having run first.
 */
package com.valdazo.longhuangf.modules.account.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.setTextColorAttr
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.DialogPrivacyAgreementBinding
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.model.ProtocolEntity
import com.valdazo.longhuangf.web.startWebTextActivity
import kotlin.system.exitProcess

class PrivacyAgreementDialog : DialogFragment() {

    /**
     * Set only in onCreateDialog; reading it earlier throws because it is lateinit.
     */
    private lateinit var mDialog: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogPrivacyAgreementBinding.inflate(layoutInflater)
        binding.btnRegistrationAgreement.doOnClick {
            // The number is passed unchanged as the protocol type to getProtocol and the API.
            getProtocol(3)
        }
        binding.btnPrivacyPolicy.doOnClick {
            getProtocol(2)
        }
        binding.btnAgree.doOnClick {
            // The flag is stored before dismissing, so it is saved even though the dialog closes.
            MMKVCache.LoginReadAgreement.set(true)
            mDialog.dismiss()
        }
        binding.btnRefuse.doOnClick {
            MMKVCache.LoginReadAgreement.set(false)
            // Ends the whole process after storing false, so the app cannot continue without
            // agreement.
            exitProcess(0)
        }
        mDialog = MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
        return mDialog
    }

    override fun onStart() {
        super.onStart()
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be left through its buttons
        mDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                false
            }
        }
        val positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColorAttr(R.attr.colorOnSurface)

        val negativeButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColorAttr(R.attr.colorOnSurface)
    }

    private fun getProtocol(type: Int) {
        lifecycleScope.launchRequest<ResponseData<ProtocolEntity>, ProtocolEntity> {
            api { IndexAPI.service.getProtocol(type) }
            onStart { showLoading("获取中") }
            onSuccess {
                // A null payload becomes an EMPTY HttpException rather than opening an empty page.
                it ?: throw HttpException(HttpException.Type.EMPTY)
                startWebTextActivity(it.title, it.content)
            }
            onFailed { it.message.showToast() }
            // Hides the loading indicator shown in onStart.
            onEnd { hideLoading() }
        }
    }
}
