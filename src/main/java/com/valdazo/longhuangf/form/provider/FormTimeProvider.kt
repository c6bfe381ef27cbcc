/*
 * Binds a time field that shows its stored text and opens a Material time picker on tap. A
 * confirmed choice is passed to changeContent as an hour and minute string and shown at once.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.getActivity
import com.zenrevia.ext.showToast
import com.google.android.material.timepicker.MaterialTimePicker
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormTime

class FormTimeProvider : BaseFormProvider() {
    override val itemViewType: Int get() = 15
    override val layoutId: Int get() = R.layout.item_form_date_time

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormTime) return
        val v = helper.getView<TextView>(R.id.tv_content)
        v.hint = item.hint ?: if (item.isMust) "请选择(必填)" else "请选择"
        v.text = item.content
        helper.itemView.doOnClick {
            // Drops focus anywhere in the list before the picker opens.
            rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
            // The picker is a dialog fragment that needs a supportFragmentManager, so a context
            // without an AppCompatActivity gets a toast instead.
            val activity = context.getActivity() as? AppCompatActivity
            if (activity == null) {
                "时间选择器加载失败".showToast()
            } else {
                val picker = MaterialTimePicker.Builder().setTitleText(item.hint ?: item.name).build()
                picker.addOnPositiveButtonClickListener {
                    // Hour and minute are zero-padded, so 9:05 is stored as "09:05".
                    changeContent(item, "${picker.hour.toString().padStart(2, '0')}:${picker.minute.toString().padStart(2, '0')}")
                    // Reads item.content after changeContent rather than the picked string, so the
                    // view shows whatever the item holds after that call.
                    helper.getView<TextView>(R.id.tv_content).text = item.content
                }
                picker.show(activity.supportFragmentManager, "timePicker")
            }
        }
    }
}
