/*
 * Binds a date and time form row and turns two picks into one timestamp. Tapping the row clears
 * focus, picks a day with pickDate, then picks a time. The stored content is the day's local
 * midnight plus the chosen hours and minutes, in seconds, set through changeContent, which also
 * runs the content linkage.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.timepicker.MaterialTimePicker
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.getActivity
import com.zenrevia.ext.showToast
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormDateTime

/**
 * Date and time row: a date picker, then a time picker; the content is the moment as a seconds
 * timestamp, shown with the pattern in contentSecond, or yyyy-MM-dd HH:mm:ss.
 */
class FormDateTimeProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 3

    override val layoutId: Int get() = R.layout.item_form_date_time

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormDateTime) return
        val v = helper.getView<TextView>(R.id.tv_content)
        v.hint = item.hint ?: if (item.isMust) "请选择(必填)" else "请选择"
        v.text = formatSeconds(item.content, item.contentSecond, PATTERN)
        helper.itemView.doOnClick {
            rootAdapter.get()?.recyclerViewOrNull?.clearFocus()
            val activity = context.getActivity() as? AppCompatActivity
            // Without an AppCompatActivity there is no fragment manager to host the pickers, so a
            // toast is shown instead.
            if (activity == null) {
                "日期选择器加载失败".showToast()
            } else {
                pickDate(activity, item) { day ->
                    val picker = MaterialTimePicker.Builder().setTitleText(item.hint ?: item.name).build()
                    picker.addOnPositiveButtonClickListener {
                        // For example, a day at midnight D and a time of 14:30 give D + 14*3600 +
                        // 30*60 = D + 52200. The time picker has no seconds, so ss shows 00.
                        changeContent(item, (day + picker.hour * 3600 + picker.minute * 60).toString())
                        helper.getView<TextView>(R.id.tv_content).text =
                            formatSeconds(item.content, item.contentSecond, PATTERN)
                    }
                    picker.show(activity.supportFragmentManager, "timePicker")
                }
            }
        }
    }

    private companion object {
        const val PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
