package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.datepicker.MaterialDatePicker
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.getActivity
import com.zenrevia.ext.showToast
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormDate
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date row: the content is the chosen day as a seconds timestamp (local midnight), shown with the
 * pattern in contentSecond, or yyyy-MM-dd.
 */
class FormDateProvider : BaseFormProvider() {

    /**
     * Unique among the registered providers; the date-time row reuses this layout under type 3.
     */
    override val itemViewType: Int get() = 2

    override val layoutId: Int get() = R.layout.item_form_date_time

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormDate) return
        val v = helper.getView<TextView>(R.id.tv_content)
        v.hint = item.hint ?: if (item.isMust) "请选择(必填)" else "请选择"
        // Content that is not a number is shown as it is; a null content leaves only the hint.
        v.text = formatSeconds(item.content, item.contentSecond, "yyyy-MM-dd")
        helper.itemView.doOnClick {
            rootAdapter.get()?.recyclerViewOrNull?.clearFocus()
            // The picker needs a FragmentManager, so the context must resolve to an
            // AppCompatActivity; otherwise a toast shows and the content is unchanged.
            val activity = context.getActivity() as? AppCompatActivity
            if (activity == null) {
                "日期选择器加载失败".showToast()
            } else {
                pickDate(activity, item) { seconds ->
                    changeContent(item, seconds.toString())
                    helper.getView<TextView>(R.id.tv_content).text =
                        formatSeconds(item.content, item.contentSecond, "yyyy-MM-dd")
                }
            }
        }
    }
}

/**
 * Shows a date picker starting at the form's current day; block gets local midnight of the chosen
 * day in seconds.
 */
internal fun pickDate(activity: AppCompatActivity, item: BaseForm, block: (Long) -> Unit) {
    val zone = TimeZone.getDefault()
    // Null or non-numeric content opens the picker with no day selected.
    val seconds = item.content?.toString()?.toLongOrNull()
    val picker = MaterialDatePicker.Builder.datePicker().setTitleText(item.hint ?: item.name).apply {
        // The picker works in UTC days, so local times are shifted by the zone offset both ways.
        if (seconds != null) setSelection(seconds * 1000 + zone.getOffset(seconds * 1000))
    }.build()
    // At UTC+8 (offset 28,800,000 ms), a picked 1970-01-02 arrives as 86,400,000 ms and gives
    // 57,600 s, which is local midnight of that day.
    picker.addOnPositiveButtonClickListener { utc ->
        block((utc - zone.getOffset(utc)) / 1000)
    }
    // Confirming is the only path to block; dismissing the picker changes nothing.
    picker.show(activity.supportFragmentManager, "datePicker")
}

/**
 * A seconds timestamp formatted with pattern (defaultPattern when null or invalid); other content
 * is shown as it is.
 */
internal fun formatSeconds(content: CharSequence?, pattern: CharSequence?, defaultPattern: String): CharSequence? {
    // Null and non-numeric content are returned unchanged.
    val seconds = content?.toString()?.toLongOrNull() ?: return content
    // An invalid pattern makes the constructor throw IllegalArgumentException, which falls back to
    // defaultPattern; the locale is fixed, so output does not follow the device language.
    val format = try {
        SimpleDateFormat(pattern?.toString() ?: defaultPattern, Locale.SIMPLIFIED_CHINESE)
    } catch (e: IllegalArgumentException) {
        SimpleDateFormat(defaultPattern, Locale.SIMPLIFIED_CHINESE)
    }
    // Seconds become milliseconds and are formatted in the default time zone.
    return format.format(seconds * 1000)
}
