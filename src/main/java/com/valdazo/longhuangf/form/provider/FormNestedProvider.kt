/*
 * Binds a nested form entry: it styles the outer card, then fills an inner RecyclerView whose
 * FormAdapter takes this entry's child forms and settings. The inner adapter is created on the
 * first bind and reused on later ones. Each bind refreshes its editability, root and parent
 * adapters, and field/content pairs. When the entry has a name, the bind makes sure its child list
 * starts with a FormLabel. That label's click adds or removes entries in the entry's
 * parentNestedList and reports the change through that list's changedCallback.
 */
package com.valdazo.longhuangf.form.provider

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.google.android.material.card.MaterialCardView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormNested
import java.lang.ref.WeakReference

/**
 * 嵌套表单提供者
 *
 * @param isEditable Boolean 是否可编辑
 */
internal class FormNestedProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val layoutId: Int get() = R.layout.item_form_nested
    override val itemViewType: Int get() = 9

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormNested) return
        val cardView = helper.getView<MaterialCardView>(R.id.card_view)
        // Both branches set colour, radius, elevation and margins, because recycled view holders
        // would otherwise keep the card look of the previous entry.
        if (item.childType == FormNested.CHILD_TYPE_CARD) {
            cardView.setCardBackgroundColor(attrColor(context, R.attr.colorSurface))
            cardView.radius = dp2px(8F).toFloat()
            cardView.cardElevation = dp2px(2F).toFloat()
            val layoutParams = cardView.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
            layoutParams.marginEnd = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
            layoutParams.topMargin = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
            layoutParams.bottomMargin = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
            cardView.layoutParams = layoutParams
        } else {
            cardView.setCardBackgroundColor(Color.TRANSPARENT)
            cardView.radius = 0F
            cardView.cardElevation = 0F
            val layoutParams = cardView.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            cardView.layoutParams = layoutParams
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_nested_view)
        // The inner adapter is built once per view and kept across rebinds, so every property
        // below is reassigned on each bind.
        if (recyclerView.adapter == null)
            recyclerView.adapter = FormAdapter(isEditable)
        val adapter = recyclerView.adapter as FormAdapter
        adapter.operationText = item.operationText
        adapter.isEditable = isEditable
        // Passes the outermost adapter down (this provider's rootAdapter), so every nesting level
        // reports to the same root.
        adapter.rootAdapter = rootAdapter
        // Points the inner adapter at the adapter hosting this provider, held weakly.
        adapter.parentAdapter = WeakReference<FormAdapter>(getAdapter() as FormAdapter?)
        adapter.isMust = item.isMust
        adapter.isAutoHide = item.isAutoHide
        adapter.field = item.field
        adapter.content = item.content
        adapter.fieldSecond = item.fieldSecond
        adapter.contentSecond = item.contentSecond
        adapter.fieldThird = item.fieldThird
        adapter.contentThird = item.contentThird
        // This is the entry's own forms list, so inserting or removing the label changes the model
        // itself.
        val list = item.forms
        // 去除子表单的标签
        if (item.parentNestedList != null && item.name != null && list.isNotEmpty()
            && list[0] is FormLabel
        ) {
            // Dropping the old label lets the next block insert a new one whose click callback is
            // bound to this entry on every bind; entries outside a nested list keep the label they
            // got first.
            list.removeAt(0)
        }
        // A label is only added when the list is non-empty and does not already start with one, so
        // repeated binds do not stack labels.
        if (item.name != null && list.isNotEmpty() && list[0] !is FormLabel) {
            val label = FormLabel(item.name, item.hint, null, item.icon, item.labelType) {
                if (item.labelType == FormLabel.CHILD_TYPE_ADD) {
                    val nestedList = item.parentNestedList
                    if (nestedList != null) {
                        val added = nestedList.add()
                        // Reports an add as (true, -1) when nestedList.add() returns true and
                        // (true, -2) when it returns false.
                        nestedList.changedCallback?.invoke(true, if (added) -1 else -2)
                    }
                } else if (item.labelType == FormLabel.CHILD_TYPE_REMOVE) {
                    val nestedList = item.parentNestedList
                    if (nestedList != null) {
                        // 获取当前元素在父表单中的索引，然后删除当前元素
                        val index = nestedList.forms.indexOf(item)
                        // The index is read before removal, since afterwards indexOf would no
                        // longer find the item.
                        nestedList.remove(item)
                        nestedList.changedCallback?.invoke(false, index)
                    }
                }
            }
            label.parentNested = item
            list.add(0, label)
        }
        // Hands the possibly modified list to the inner adapter.
        adapter.setNewInstance(list)
    }

    /**
     * Partial updates do a full rebind, so payload contents are ignored.
     */
    override fun convert(helper: BaseViewHolder, item: BaseForm, payloads: List<Any>) {
        convert(helper, item)
    }
}
