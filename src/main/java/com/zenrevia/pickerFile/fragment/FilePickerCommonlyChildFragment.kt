/*
 * Shows the files found under one tab's folder paths and lets the user pick from them. On every
 * resume it asks the view model to scan `path`, and the view model answers through
 * `onFindFileList`, which fills the adapter and switches the state page between empty and loaded.
 * A tap either hands one file to the shared `FilePickerConstant.listener` and closes the activity,
 * or toggles the file in the shared `selectedFile` list up to `maxCount`. Each toggle sends an
 * event and refreshes the rows whose check state may have changed.
 */
package com.zenrevia.pickerFile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.pickerFile.FilePickerAdapter
import com.zenrevia.pickerFile.FilePickerConstant
import com.zenrevia.pickerFile.FilePickerEvent
import com.zenrevia.pickerFile.FilePickerMaxSelectedEvent
import com.zenrevia.pickerFile.FilePickerViewModel
import com.zenrevia.pickerFile.R
import com.zenrevia.pickerFile.databinding.FragmentPickerFileCommonlyChildBinding
import com.zenrevia.pickerFile.model.FileItem
import com.fondesa.recyclerviewdivider.dividerBuilder

internal class FilePickerCommonlyChildFragment : BindingFragment<FragmentPickerFileCommonlyChildBinding>(),
    FilePickerViewModel.OnFindFileListListener, OnItemClickListener {

    /**
     * Scoped to this fragment, so each child tab gets its own view model and its own scan results.
     */
    val model by viewModels<FilePickerViewModel>()
    /**
     * Folder paths this tab scans, assigned by the parent fragment before it is added to the
     * pager.
     */
    var path: List<String> = emptyList()
    private val adapter = FilePickerAdapter()

    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPickerFileCommonlyChildBinding {
        return FragmentPickerFileCommonlyChildBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Registers this fragment to receive the results of the scans started in onResume.
        model.setOnFindFileListListener(this)
        binding.recyclerView.adapter = adapter
        requireContext().dividerBuilder()
            .drawableRes(R.drawable.divider_surface_margin_middle)
            .build()
            .addTo(binding.recyclerView)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener(this)
    }

    override fun initContentByLazy() {
    }

    override fun onResume() {
        super.onResume()
        // Rescans each time the fragment resumes, so returning to a tab reloads its list.
        model.findCurrentFolderAllFile(path)
    }

    override fun onFindFileList(queryPath: String, fileItemList: MutableList<FileItem>) {
        adapter.setNewInstance(fileItemList)
        if (fileItemList.isEmpty()) {
            // An empty result shows the empty status page instead of a blank list.
            binding.statePageLayout.show(EmptyStatus::class, "检索不到文件")
        } else {
            binding.statePageLayout.showSuccess()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the field adapter, because the `adapter` parameter of this method shadows it.
        val item = this.adapter.getItem(position)
        if (FilePickerConstant.isSingle) {
            // In single mode the tapped file is the whole result, so the host activity is closed
            // at once.
            FilePickerConstant.listener?.invoke(arrayListOf(item))
            activity?.finish()
        } else {
            if (FilePickerConstant.selectedFile.contains(item)) {
                FilePickerConstant.selectedFile.remove(item)
                sendEvent(FilePickerEvent())
            } else {
                // The cap is checked only when adding, so deselecting always works. With maxCount
                // 3 and three files selected, a fourth tap sends the max event and returns without
                // changing anything.
                if (FilePickerConstant.maxCount <= FilePickerConstant.selectedFile.size) {
                    sendEvent(FilePickerMaxSelectedEvent())
                    return
                }
                FilePickerConstant.selectedFile.add(item)
                sendEvent(FilePickerEvent())
            }
            // Refreshes rows that were checked or are now selected, so both the cleared row and
            // the newly checked row rebind. The "changed" payload asks for a partial rebind.
            this.adapter.data.forEachIndexed { index, fileItem ->
                if (fileItem.isCheck || FilePickerConstant.selectedFile.contains(fileItem)) {
                    adapter.notifyItemChanged(index, "changed")
                }
            }
        }
    }
}
