/*
 * Collects an audit decision, an opinion and optionally a set of uploaded pictures, then hands
 * them to a callback. Callers register setOnAuditingListener, and onCreateDialog builds the view,
 * a media picker grid and the button's validation. On each press the handler checks, in order,
 * that a radio choice is made, that the opinion is non-empty and that every media item has
 * finished uploading with a remote URL. Only then does it invoke the listener with "1" or "2". The
 * click handler itself leaves the dialog open.
 */
package com.valdazo.longhuangf.modules.order.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.media.MediaPickerAdapter
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.screenWidth
import com.zenrevia.ext.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.DialogAuditingBinding

/**
 * isMedia only toggles the picker grid's visibility. The adapter is still created, and its items
 * are still checked on submit.
 */
class AuditingDialog(private val isMedia: Boolean = false) : DialogFragment() {

    private lateinit var mDialog: AlertDialog

    /**
     * While this is null, a valid press passes validation but reports nothing.
     */
    private var onAuditingListener: ((state: String, opinion: String, urls: List<String>) -> Unit)? =
        null

    fun setOnAuditingListener(block: (state: String, opinion: String, urls: List<String>) -> Unit) {
        onAuditingListener = block
    }

    /**
     * This is an editable, picture-only picker capped at 100 items, exposed so callers can reach
     * its data.
     */
    val mediaAdapter = MediaPickerAdapter(isEditable = true, pickerType = MediaPickerAdapter.TYPE_PICTURE, maxCount = 100)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAuditingBinding.inflate(layoutInflater)
        // The span count comes from integer division of the screen width by 104dp. For example,
        // 1080px at 3x density gives 1080 / 312 = 3 columns.
        binding.recyclerMediaView.layoutManager = GridLayoutManager(
            requireContext(), requireContext().screenWidth / dp2px(104f)
        )
        binding.recyclerMediaView.adapter = mediaAdapter

        mediaAdapter.setOnChangedListener(object : MediaPickerAdapter.OnChangeListener {
            override fun onChanged() {
                // This re-measures the grid when items change, so the dialog's content height
                // follows the item count.
                binding.recyclerMediaView.requestLayout()
            }

        })

        binding.recyclerMediaView.visibility = if (isMedia) View.VISIBLE else View.GONE

        binding.btnAuditing.doOnClick {
            // -1 is RadioGroup's value for "nothing checked".
            if (binding.radioGroup.checkedRadioButtonId == -1) {
                showToast("请选择审核状态")
                return@doOnClick
            }
            if (binding.editOpinion.text.isNullOrEmpty()) {
                showToast("请输入审核意见")
                return@doOnClick
            }
            // Any checked button other than radio_yes maps to "2".
            val state =
                if (binding.radioGroup.checkedRadioButtonId == R.id.radio_yes) "1" else "2"
            val opinion = binding.editOpinion.text.toString()
            val medias = mediaAdapter.getRealData()
            // forEachIndexed is inline, so return@doOnClick exits the whole click handler at the
            // first bad item. count is the 1-based position shown in the message.
            medias.forEachIndexed { index, item ->
                val count = index + 1
                when (item.mediaState) {
                    MediaBean.MediaState.UPLOADING -> {
                        showToast("你需要等待第${count}项文件上传完成")
                        return@doOnClick
                    }

                    MediaBean.MediaState.UPLOAD_FAILED -> {
                        showToast("你需要重新上传第${count}项文件")
                        return@doOnClick
                    }

                    else -> {}
                }
                val remoteMedia = item.remoteMedia
                // Items not flagged as uploading or failed are still rejected when they lack a
                // remote URL.
                if (remoteMedia.isNullOrEmpty()) {
                    showToast("你需要重新上传第${count}项文件上传完成")
                    return@doOnClick
                }
            }
            // The loop has already rejected any null or empty remoteMedia, so the non-null
            // assertion holds here.
            val urls = medias.map { it.remoteMedia!! }
            onAuditingListener?.invoke(state, opinion, urls)
        }
        mDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle("审核")
            .setView(binding.root)
            .create()
        return mDialog
    }
}
