package com.valdazo.longhuangf.form.bean

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valdazo.longhuangf.form.FormAdapter

/**
 * Handed to linkage callbacks so one form can change another by its field.
 *
 * @param adapter FormAdapter the adapter whose form changed; the search looks in its own forms
 * first, so each entry of a nested list reaches its own fields, then at its root, so a form in a
 * nested group can reach forms in any other group
 * @param isAtFirst Boolean true while a list is being filled: forms are changed before they are
 * shown, so no row is refreshed, and the values read back stay (the rules that clear a dependent
 * form's value are for a change the user makes)
 */
class LinkageForm(private val adapter: FormAdapter, private val isAtFirst: Boolean) {

    /**
     * Applies block to the first form whose field is key, looking in the changed form's own group
     * first, then from the root inside nested groups and nested lists, then refreshes the row that
     * shows it. Nothing happens when no form has that field.
     */
    fun find(key: String, block: (BaseForm) -> Unit) {
        // The reference is weak; when it is cleared, or this is the root, the changed form's own
        // adapter serves as the root.
        val root = adapter.rootAdapter.get() ?: adapter
        // Own group first, so a field repeated in each entry of a nested list resolves to the
        // entry that changed.
        val form = adapter.data.firstNotNullOfOrNull { find(it, key) }
            ?: root.data.firstNotNullOfOrNull { find(it, key) } ?: return
        // Only the three contents are restored while filling; other changes block makes, such as
        // hiding the form, stay.
        val saved = listOf(form.content, form.contentSecond, form.contentThird)
        block(form)
        // After a user change the row is searched for from the root, since the form may sit in
        // another group.
        if (!isAtFirst) refresh(root, form)
        else saved.let { (content, second, third) -> form.content = content; form.contentSecond = second; form.contentThird = third }
    }

    /**
     * Depth first, the form before its children, so a nested form whose own field is key wins over
     * its children.
     */
    private fun find(form: BaseForm, key: String): BaseForm? = when {
        form.field == key -> form
        form is FormNested -> form.forms.firstNotNullOfOrNull { find(it, key) }
        form is FormNestedList -> form.forms.firstNotNullOfOrNull { find(it, key) }
        else -> null
    }

    /**
     * A nested form is shown by the adapter of its group's row, so the rows on screen are searched
     * for it; a group off screen is bound afresh when it scrolls in.
     */
    private fun refresh(adapter: FormAdapter, form: BaseForm): Boolean {
        // Identity, not equals: two forms with the same contents are different rows.
        val index = adapter.data.indexOfFirst { it === form }
        // Data indexes exclude header rows, so the header count is added to reach the adapter
        // position.
        if (index >= 0) {
            adapter.notifyItemChanged(adapter.headerLayoutCount + index)
            return true
        }
        // An adapter not attached to a recycler view has no rows to search.
        val recyclerView = adapter.recyclerViewOrNull ?: return false
        // Only laid-out rows are children, and the search stops at the first adapter that holds
        // the form.
        return recyclerView.children.any { row -> childAdapters(row).any { refresh(it, form) } }
    }

    /**
     * Descent stops at a RecyclerView: its adapter is taken, and rows deeper in it are searched by
     * refresh on that adapter.
     */
    private fun childAdapters(view: View): List<FormAdapter> = when (view) {
        is RecyclerView -> listOfNotNull(view.adapter as? FormAdapter)
        is ViewGroup -> view.children.flatMap { childAdapters(it) }.toList()
        else -> emptyList()
    }
}
