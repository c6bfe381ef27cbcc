/*
 * Binds a read-only text cell for form items, picking the shown string by the item's concrete
 * type. Addresses join two parts, and date and date-time items turn a second-based timestamp into
 * text with the item's pattern or a fixed fallback. Select items map their stored key to an option
 * label, and any other item shows its content as is. The item is stored as a tag on the view at
 * each bind so that an asynchronous option load can check the view still shows it.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.form.bean.FormDate
import com.valdazo.longhuangf.form.bean.FormDateTime
import com.valdazo.longhuangf.form.bean.FormSelect
import com.valdazo.longhuangf.form.bean.FormSelectYesNo
import java.text.SimpleDateFormat
import java.util.Locale

class FormTextProvider : BaseFormProvider() {
    override val itemViewType: Int get() = 14
    override val layoutId: Int get() = R.layout.item_form_text

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        val v = helper.getView<TextView>(R.id.tv_content)
        // Every branch may set the text to null, which leaves this hint visible.
        v.hint = "空"
        // The asynchronous options callback below compares against this tag, so it must be set
        // before any branch can start that load.
        v.setTag(R.id.tv_content, item)
        when (item) {
            is FormAddress -> {
                // Puts contentThird before content; for example contentThird "A" with a null
                // content gives "A", while both null or empty gives null so the hint shows.
                v.text =
                    if (item.contentThird.isNullOrEmpty() && item.content.isNullOrEmpty()) null
                    else "${item.contentThird ?: ""}${item.content ?: ""}"
            }

            is FormDate -> {
                val time = item.content?.toString()?.toLongOrNull()//秒级别
                if (time == null) {
                    v.text = item.content
                } else {
                    // The seconds are multiplied by 1000 because SimpleDateFormat.format takes
                    // milliseconds, so 1 becomes 1000. If contentSecond is null, the !! throws,
                    // and an invalid pattern also throws; both cases fall through to the fixed
                    // pattern.
                    v.text = try {
                        SimpleDateFormat(
                            item.contentSecond!!.toString(),
                            Locale.SIMPLIFIED_CHINESE
                        ).format(time * 1000)
                    } catch (e: Exception) {
                        try {
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.SIMPLIFIED_CHINESE
                            ).format(time * 1000)//秒时间戳
                        } catch (e2: Exception) {
                            item.content
                        }
                    }
                }
            }

            is FormDateTime -> {
                val time = item.content?.toString()?.toLongOrNull()//秒级别
                if (time == null) {
                    v.text = item.content
                } else {
                    // Same steps as the date branch: the item's pattern first, then the fixed
                    // pattern, then the raw content.
                    v.text = try {
                        SimpleDateFormat(
                            item.contentSecond!!.toString(),
                            Locale.SIMPLIFIED_CHINESE
                        ).format(time * 1000)
                    } catch (e: Exception) {
                        try {
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.SIMPLIFIED_CHINESE
                            ).format(time * 1000)//秒时间戳
                        } catch (e2: Exception) {
                            item.content
                        }
                    }
                }
            }

            is FormSelect -> {
                if (item.content != null) {
                    // A non-null contentSecond is taken as the ready label and wins over any
                    // option lookup.
                    if (item.contentSecond != null) {
                        v.text = item.contentSecond
                    } else if (!item.options.isNullOrEmpty()) {
                        var isHave = false
                        // Hidden options are skipped, and if several visible options share the
                        // key, the last one's value is shown.
                        item.options?.forEach {
                            if (!it.isGone) {
                                if (item.content == it.key) {
                                    v.text = it.value
                                    isHave = true
                                }
                            }
                        }
                        // A key with no visible match clears the text, since a recycled view may
                        // still hold a label from an earlier bind.
                        if (!isHave) {
                            v.text = null
                        }
                    } else if (item.optionsLoadBlock != null) {
                        // Options load asynchronously; the callback caches them on the item so
                        // later binds take the synchronous branch, and writes to the view captured
                        // at this bind only while it still shows this item.
                        item.optionsLoadBlock?.invoke {
                            item.options = it
                            // Identity check against the tag set at bind time; if the holder has
                            // since been bound to another item, only the cached options are kept.
                            if (v.getTag(R.id.tv_content) !== item) return@invoke
                            var isHave = false
                            item.options?.forEach {
                                if (!it.isGone) {
                                    if (item.content == it.key) {
                                        v.text = it.value
                                        isHave = true
                                    }
                                }
                            }
                            if (!isHave) {
                                v.text = null
                            }
                        }
                    }
                } else {
                    v.text = null
                }
            }

            is FormSelectYesNo -> {
                // Unlike FormSelect, options are matched without the isGone check and without a
                // contentSecond shortcut; no match clears the text.
                var isHave = false
                item.options?.forEach {
                    if (it.key == item.content) {
                        v.text = it.value
                        isHave = true
                    }
                }
                if (!isHave) {
                    v.text = null
                }
            }

            else -> {
                v.text = item.content
            }
        }
    }
}
