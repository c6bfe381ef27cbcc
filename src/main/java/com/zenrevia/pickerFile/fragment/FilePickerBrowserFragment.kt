/*
 * A fragment that browses device storage one folder at a time, with a breadcrumb bar for the path
 * and a list for the folder's contents, and lets the user pick files in single or multi-select
 * mode. After each navigation step, getPath rebuilds the current folder path from the breadcrumb
 * items and passes it to the view model's findCurrentFolder. Navigation steps are a list click, a
 * breadcrumb tap, a storage-root popup pick or a back press. The view model reports the listing
 * back through onFindFileList, which fills the adapter. Selection state lives in
 * FilePickerConstant's shared fields, and each change to it is announced with sendEvent.
 */
package com.zenrevia.pickerFile.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SimpleAdapter
import androidx.annotation.ColorInt
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.ext.dp2px
import com.zenrevia.pickerFile.ColorUtils
import com.zenrevia.pickerFile.FilePickerAdapter
import com.zenrevia.pickerFile.FilePickerConstant
import com.zenrevia.pickerFile.FilePickerEvent
import com.zenrevia.pickerFile.FilePickerMaxSelectedEvent
import com.zenrevia.pickerFile.FilePickerUtils
import com.zenrevia.pickerFile.FilePickerViewModel
import com.zenrevia.pickerFile.R
import com.zenrevia.pickerFile.breadcrumbs.BreadcrumbItem
import com.zenrevia.pickerFile.breadcrumbs.BreadcrumbsViewUtils
import com.zenrevia.pickerFile.breadcrumbs.DefaultBreadcrumbsCallback
import com.zenrevia.pickerFile.databinding.FragmentPickerFileBrowserBinding
import com.zenrevia.pickerFile.model.FileItem
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import java.io.File

@Title("内部存储")
class FilePickerBrowserFragment : BindingFragment<FragmentPickerFileBrowserBinding>(),
    FilePickerViewModel.OnFindFileListListener, OnItemClickListener {

    val model: FilePickerViewModel by viewModels()

    /**
     * Resolved on first use, which needs an attached context. Its order must match the names from
     * getAllSdCardList, because a position in the root popup is used to index this list directly.
     */
    private val sdCardList by lazy {
        FilePickerUtils.getAllSdPaths(requireContext())
    }

    /** 当前文件夹的完整路径 */
    private var currentFolder = Environment.getExternalStorageDirectory().absolutePath + File.separator

    /**
     * One adapter instance is kept for the fragment's lifetime, and each folder listing is swapped
     * into it with setNewInstance.
     */
    private val adapter = FilePickerAdapter()

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPickerFileBrowserBinding {
        return FragmentPickerFileBrowserBinding.inflate(inflater,container,false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The current fill color is read from the breadcrumb background as a ColorDrawable. The
        // background is then replaced with an elevation-overlay MaterialShapeDrawable that keeps
        // that color and copies the view's elevation and translationZ.
        val background = binding.breadcrumbsView.background
        val color = (background as ColorDrawable).color
        if (binding.breadcrumbsView.background !is MaterialShapeDrawable){
            val drawable = MaterialShapeDrawable.createWithElevationOverlay(
                binding.breadcrumbsView.context
            )
            drawable.elevation = binding.breadcrumbsView.elevation
            drawable.translationZ = binding.breadcrumbsView.translationZ
            binding.breadcrumbsView.background = drawable
            (binding.breadcrumbsView.background as MaterialShapeDrawable).fillColor =
                ColorStateList.valueOf(color)
        }
        val context: Context = requireContext()
        val typedValue = TypedValue()
        // The title color comes from the theme's toolbarStyle titleTextColor and falls back to
        // gray. Selected crumbs use it as is, and the others use it at half alpha.
        context.theme.resolveAttribute(R.attr.toolbarStyle, typedValue, true)
        val attribute = intArrayOf(R.attr.titleTextColor)
        val array = context.obtainStyledAttributes(typedValue.resourceId, attribute)
        @ColorInt val titleColor = array.getColor(0, Color.GRAY)
        array.recycle()
        binding.breadcrumbsView.setTextColor(ColorUtils.setAlpha(titleColor, 0.5f))
        binding.breadcrumbsView.setSelectedTextColor(titleColor)
        // With at least one storage root, the first breadcrumb level lists the roots and
        // currentFolder is rebuilt from it. Otherwise an error page is shown and currentFolder
        // keeps its external-storage default.
        if (sdCardList.isNotEmpty()) {
            val allSdCardList: MutableList<String> =
                FilePickerUtils.getAllSdCardList(sdCardList)
            binding.breadcrumbsView.addItem(BreadcrumbItem(allSdCardList))
            currentFolder = getPath()
        } else {
            binding.statePageLayout.show<ErrorStatus>("无法访问系统存储空间")
        }
        binding.breadcrumbsView.callback = defaultBreadcrumbsCallback
        binding.recyclerView.adapter = adapter
        requireContext().dividerBuilder().apply {
           drawableRes(R.drawable.divider_surface_margin_middle)
        }.build().addTo(binding.recyclerView)

    }

    /**
     * Registering the listeners here, before onResume triggers the first load, makes sure the
     * first result reaches onFindFileList.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        model.setOnFindFileListListener(this)
        adapter.setOnItemClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The current folder is reloaded every time the fragment resumes, so files changed while
        // it was hidden are shown.
        model.findCurrentFolder(currentFolder)
    }

    private val defaultBreadcrumbsCallback: DefaultBreadcrumbsCallback =
        object : DefaultBreadcrumbsCallback() {
            override fun onNavigateBack(item: BreadcrumbItem, position: Int) {
                // Tapping an earlier crumb rebuilds the path only down to that crumb's depth.
                currentFolder = getPath(depth = position)
                model.findCurrentFolder(currentFolder)
            }

            override fun onNavigateNewLocation(newItem: BreadcrumbItem, changedPosition: Int) {
                // A different sibling was chosen at changedPosition, so the path is the parent
                // level's path with the new name appended.
                currentFolder = getPath(depth = changedPosition - 1)
                currentFolder +=
                    File.separator + newItem.selectedItem
                model.findCurrentFolder(currentFolder)
            }

            override fun onNavigateFirst(itemView: View, item: BreadcrumbItem) {
                // The root popup only opens when there are at least two storage roots to choose
                // between.
                if (sdCardList.size < 2) {
                    return
                }
                val listPopupWindow = ListPopupWindow(requireContext())
                listPopupWindow.anchorView = itemView
                // Picking a storage root replaces the whole breadcrumb trail with a single root
                // item selected at that position, and that root is listed.
                listPopupWindow.setOnItemClickListener { _, _, position, _ ->
                    currentFolder = sdCardList[position]
                    binding.breadcrumbsView.setItems(
                        arrayListOf(
                            BreadcrumbItem(
                                FilePickerUtils.getAllSdCardList(
                                    sdCardList
                                ),
                                position
                            )
                        ),
                    )
                    model.findCurrentFolder(currentFolder)
                    listPopupWindow.dismiss()
                }
                // Each row is a map with one "text" entry, which the SimpleAdapter binds to
                // android.R.id.text1.
                val data: ArrayList<Map<String, String>> = ArrayList()
                for (text in FilePickerUtils.getAllSdCardList(sdCardList)) {
                    val item: MutableMap<String, String> = HashMap()
                    item["text"] = text
                    data.add(item)
                }
                val adapter = SimpleAdapter(
                    context, data, R.layout.item_breadcrumbs_dropdown,
                    arrayOf("text"), intArrayOf(android.R.id.text1)
                )
                listPopupWindow.setAdapter(adapter)
                // The popup is sized to its widest row. The negative 48dp offset moves it up so it
                // overlaps the anchor crumb.
                listPopupWindow.width =
                    BreadcrumbsViewUtils.measureContentWidth(context, adapter)
                listPopupWindow.verticalOffset = -dp2px(48F)
                listPopupWindow.show()
            }
        }

    /** depth 为 -1 时取到最后一级 */
    private fun getPath(
        depth: Int = -1
    ): String {
        // With depth 0 the loop below adds nothing, so only the root path is returned.
        val items = binding.breadcrumbsView.items
        var lastDepth = depth
        if (depth == -1) {
            lastDepth = items.size - 1
        }
        val buffer = StringBuffer(
            FilePickerUtils.getChangeSdCard(
                items[0].selectedItem, sdCardList
            )
        )
        // Only levels 1 to lastDepth are appended, each followed by a separator. For example, with
        // items [root, "DCIM", "Camera"] and depth 1, the result is the root path plus "DCIM/".
        // The root item is turned into an SD card path by getChangeSdCard instead of being
        // appended.
        for (i in 1..lastDepth) {
            buffer.append(items[i].selectedItem)
                .append(File.separator)
        }
        return buffer.toString()
    }

    override fun onFindFileList(queryPath: String, fileItemList: MutableList<FileItem>) {
        // Items are the folder's listing, and an empty folder shows the empty page instead of the
        // list.
        adapter.setNewInstance(fileItemList)
        if (fileItemList.isEmpty()) {
            binding.statePageLayout.show<EmptyStatus>("此目录没有文件")
        } else {
            binding.statePageLayout.showSuccess()
        }
        // The list first jumps to the top and then scrolls by the offset saved on the current
        // breadcrumb item. Going back to a level therefore restores where the user was, and a new
        // level starts at the top.
        binding.recyclerView.scrollToPosition(0)
        binding.recyclerView.scrollBy(0, binding.breadcrumbsView.currentItem.scrollY)
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only while the fragment is shown, loaded and deeper than the root
        // level. In that case one level is popped and its parent is reloaded, and returning false
        // lets the host handle back.
        if (isShowing && isLoaded && binding.breadcrumbsView.items.size > 1) {
            binding.breadcrumbsView.removeLastItem()
            currentFolder = getPath()
            model.findCurrentFolder(currentFolder)
            return true
        }
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this@FilePickerBrowserFragment.adapter.getItem(position)
        if (item.isDirectory) {
            // The new crumb's options are the names of the directories in the current listing,
            // with the clicked one selected by its index among them.
            val list: ArrayList<String> = ArrayList()
            this@FilePickerBrowserFragment.adapter.data.forEach { fileItem ->
                if (fileItem.isDirectory) {
                    list.add(fileItem.fileName)
                }
            }
            val pos = list.indexOf(item.fileName)
            // The scroll offset is saved on the item that is current before the new level is
            // added, so that onFindFileList can restore it when the user comes back.
            binding.breadcrumbsView.currentItem
                .scrollY = binding.recyclerView.computeVerticalScrollOffset()
            binding.breadcrumbsView.addItem(BreadcrumbItem(list, pos))
            currentFolder = getPath()
            model.findCurrentFolder(currentFolder)
        } else {
            // In single mode the listener receives a one-element list and the host activity
            // finishes.
            if (FilePickerConstant.isSingle) {
                // 单选模式，选择了文件回调监听
                FilePickerConstant.listener?.invoke(arrayListOf(item))
                activity?.finish()
            } else {
                // 多选模式
                if (FilePickerConstant.selectedFile.contains(adapter.getItem(position))) {
                    FilePickerConstant.selectedFile.remove(adapter.getItem(position))
                    sendEvent(FilePickerEvent())
                } else {
                    // The limit is checked before adding. For example, with maxCount 3 and 3 files
                    // selected, 3 <= 3 holds, so only the max-selected event is sent and nothing
                    // is added.
                    if (FilePickerConstant.maxCount <= FilePickerConstant.selectedFile.size) {
                        sendEvent(FilePickerMaxSelectedEvent())
                        return
                    }
                    FilePickerConstant.selectedFile.add(item)
                    sendEvent(FilePickerEvent())
                }
                // Rows are refreshed if they were checked or are now selected, and the "changed"
                // payload requests a partial rebind rather than a full redraw.
                this@FilePickerBrowserFragment.adapter.data.forEachIndexed { index, any ->
                    if (any.isCheck || FilePickerConstant.selectedFile.contains(any)) {
                        adapter.notifyItemChanged(index, "changed")
                    }
                }
            }
        }
    }
}
