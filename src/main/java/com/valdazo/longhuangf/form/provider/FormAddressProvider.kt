/*
 * Binds an address form row with a tappable area field and a typed street field. Binding shows the
 * stored area text and street, swaps the street field's text watcher, and sets a click that opens
 * either a map picker or an area picker depending on childType. Picker results go through
 * changeArea, which stores the area id and text and runs their linkage callbacks. Typed street
 * text goes through changeContent.
 */
package com.valdazo.longhuangf.form.provider

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.doOnClick
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.other.PickerMapActivity

/**
 * Address row: the area (contentSecond its id, contentThird its joined names) is picked, the
 * street address (content) is typed. With CHILD_TYPE_MAP a point picked on the map fills all of
 * them and the coordinates.
 */
class FormAddressProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 1

    override val layoutId: Int get() = R.layout.item_form_address

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormAddress) return
        val areaView = helper.getView<TextView>(R.id.tv_content)
        val editText = helper.getView<EditText>(R.id.et_content)
        areaView.hint = if (item.isMust) "请选择(必填)" else "请选择"
        areaView.text = item.contentThird
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.hint = item.hint ?: if (item.isMust) "请输入详细地址(必填)" else "请输入详细地址"
        editText.setText(item.content)
        editText.tag = editText.doAfterTextChanged { changeContent(item, it?.toString()) }
        areaView.doOnClick {
            rootAdapter.get()?.recyclerViewOrNull?.clearFocus()
            if (item.childType == FormAddress.CHILD_TYPE_MAP) {
                PickerMapActivity.startPicker(context, item.latitude, item.longitude) { address, locationName, locationId, latitude, longitude ->
                    item.latitude = latitude
                    item.longitude = longitude
                    // Coordinates are set directly with no linkage; only the area id, its text and
                    // the street run callbacks.
                    changeArea(item, locationId?.toString(), locationName)
                    // Sets content through the watcher, which runs the content linkage.
                    editText.setText(address)
                    areaView.text = item.contentThird
                }
            } else {
                // The same depth is passed as both level arguments: 4 for CHILD_TYPE_Level4, 3 for
                // every other childType.
                val level = if (item.childType == FormAddress.CHILD_TYPE_Level4) 4 else 3
                PickerAddressActivity.startPicker(context, item.contentThird, level, level) { province, city, area, town ->
                    // The deepest chosen level names the area; its text joins every level.
                    val last = town ?: area ?: city ?: province
                    val text = listOfNotNull(province, city, area, town).joinToString("") { it.name ?: "" }
                    changeArea(item, last.id, text)
                    areaView.text = item.contentThird
                }
            }
        }
    }

    private fun changeArea(item: FormAddress, id: CharSequence?, text: CharSequence?) {
        // Nothing runs when both values are unchanged. If either differs, both are stored and both
        // callbacks run, sharing one LinkageForm.
        if (item.contentSecond == id && item.contentThird == text) return
        item.contentSecond = id
        item.contentThird = text
        getFormAdapter()?.let {
            val linkage = it.getLinkageForm()
            item.contentSecondLinkageCallback?.invoke(linkage, item, id)
            item.contentThirdLinkageCallback?.invoke(linkage, item, text)
        }
    }
}
