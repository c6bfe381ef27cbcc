/*
 * Binds a select-style form row: the text view shows the value of the option whose key matches the
 * item's content, and tapping the row opens a popup menu of the options that are not gone. Options
 * come from the item or from its load block, and fetched lists are saved back into options.
 * Choosing an entry passes its key to changeContent and shows its value.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.showToast
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormSelect

class FormSelectProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 12

    override val layoutId: Int get() = R.layout.item_form_select

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormSelect) return
        val textView = helper.getView<TextView>(R.id.tv_content)
        // An explicit hint wins; otherwise a default prompt is used, with a required-field marker
        // added when isMust is set.
        textView.hint = item.hint ?: if (item.isMust) "请选择(必填)" else "请选择"
        // Tagging the view with its current item lets the load callback below detect that a
        // recycled view was rebound to another item.
        textView.setTag(R.id.tv_content, item)
        if (item.content != null) {
            if (item.contentSecond != null) {
                textView.text = item.contentSecond
            } else if (!item.options.isNullOrEmpty()) {
                var find = false
                // The loop never breaks, so if several visible options share the key, the last
                // one's value is shown; gone options never match.
                item.options!!.forEach {
                    if (!it.isGone && item.content == it.key) {
                        textView.text = it.value
                        find = true
                    }
                }
                if (!find) {
                    textView.text = null
                }
            } else if (item.optionsLoadBlock != null) {
                // Options not loaded yet: load them, then resolve the label for the current content
                item.optionsLoadBlock!!.invoke { list ->
                    item.options = list
                    // The fetched options are kept on the item even when the view now belongs to
                    // another item, so only the text update is skipped.
                    if (textView.getTag(R.id.tv_content) !== item) return@invoke
                    var find = false
                    item.options?.forEach {
                        if (!it.isGone && item.content == it.key) {
                            textView.text = it.value
                            find = true
                        }
                    }
                    if (!find) {
                        textView.text = null
                    }
                    // Cleared after the lookup so later binds of this item take the label from
                    // options instead of contentSecond.
                    item.contentSecond = null
                }
            }
        } else {
            textView.text = null
        }
        helper.itemView.doOnClick {
            rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
            if (!item.options.isNullOrEmpty()) {
                showOptions(item, textView)
            } else if (item.optionsLoadBlock != null) {
                item.optionsLoadBlock?.invoke { list ->
                    item.options = list
                    showOptions(item, textView)
                }
            } else
                showToast("暂无可选项")
        }
    }

    private fun showOptions(select: FormSelect, textView: TextView) {
        val options = mutableListOf<BaseSelectItem>()
        select.options?.forEach {
            if (!it.isGone) options.add(it)
        }
        if (options.isEmpty()) {
            showToast("暂无可选项")
            return
        }
        popupMenu {
            setFixedWidth(textView.width)
            section {
                this.setTitle(select.hint ?: select.name)
                options.forEach {
                    item {
                        setLabel(it.value)
                        // The entry whose key equals the current content is tinted with the
                        // theme's primary color to mark the present choice.
                        if (select.content == it.key) setLabelColor(
                            context.attrColor(R.attr.colorPrimary)
                        )
                        setCallback {
                            changeContent(select, it.key)
                            textView.text = it.value
                        }
                    }
                }
            }
        }.show(context, textView)
    }
}
