package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm

/**
 * A divider line between groups of rows; it has nothing to bind.
 */
class FormDividerProvider : BaseFormProvider() {

    /**
     * The view type must differ from every other provider's, or rows would bind with the wrong
     * layout.
     */
    override val itemViewType: Int get() = 4

    override val layoutId: Int get() = R.layout.item_form_divider

    override fun convert(helper: BaseViewHolder, item: BaseForm) {}
}
