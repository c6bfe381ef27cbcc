/*
 * Builds the "分组" entry of a popup menu for MainHomeIndustryFragment and is passed where an
 * item-builder function is expected. A tap requests data groups in the fragment's lifecycle scope.
 * On success, it opens a second popup on btnSuper with one item per group. Failures show a toast,
 * and the end hook hides loading.
 */
package com.valdazo.longhuangf.modules.main.fragment

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.popupMenu.MaterialPopupMenuBuilder
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.superFilterEntity

class FilterGroupItem(private val fragment: MainHomeIndustryFragment) :
    (MaterialPopupMenuBuilder.ItemHolder) -> Unit {
    /**
     * Runs when the menu is built and only sets up the holder; the network request waits for a
     * tap.
     */
    override fun invoke(itemHolder: MaterialPopupMenuBuilder.ItemHolder) {
        itemHolder.label = "分组"
        // Highlight the entry when the group filter is the active one
        if (superFilterEntity.super_filter_type == 2) {
            itemHolder.labelColor = fragment.attrColor(R.attr.colorPrimary)
        }
        itemHolder.callback = {
            fragment.lifecycleScope.launchRequest {
                api { fetchDataGroups() }
                onStart { fragment.showDataGroupLoading() }
                onSuccess {
                    // A null result is thrown as an EMPTY HttpException, which stops this block
                    // before any popup is built.
                    if (it == null) throw HttpException(HttpException.Type.EMPTY)
                    popupMenu {
                        // The width matches btnSuper, the same view the popup is shown on, so the
                        // list lines up with the button.
                        fixedWidth = fragment.binding.btnSuper.width
                        overlapAnchor = true
                        section {
                            this.title = "选择数据分组"
                            it?.forEach {
                                item {
                                    label = it.name
                                    // Each group gets its own callback, which holds that group and
                                    // the fragment.
                                    callback = FilterDataGroupCallback(it, fragment)
                                }
                            }
                        }
                    }.show(fragment.requireContext(), fragment.binding.btnSuper)
                }
                onFailed {
                    showToast(it.message)
                }
                onEnd {
                    fragment.hideLoading()
                }
            }
        }
    }
}
