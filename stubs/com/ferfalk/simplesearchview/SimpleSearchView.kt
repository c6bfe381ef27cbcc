// Stand-in for SimpleSearchView (com.github.Ferfalk:SimpleSearchView), which no registry here
// serves: a search bar (back arrow, text field, clear button) laid over the toolbar. It stays
// hidden until its menu item is clicked or showSearch() is called, reports typing and submits to
// an OnQueryTextListener and opening and closing to a SearchViewListener (no animation: each
// *Animation callback follows its plain one at once).
package com.ferfalk.simplesearchview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * Builds its row of back button, text field and clear button in init and starts invisible.
 * isSearchOpen guards showSearch and closeSearch, so each runs only once per opening or closing,
 * and each also shows or hides the soft keyboard. Typing goes through the TextWatcher to
 * onQueryTextChange and also shows or hides the clear button. The keyboard's search action or
 * Enter calls submit, which closes the bar unless onQueryTextSubmit returns true. Colours come
 * from the theme, with fixed fallbacks when an attribute does not resolve.
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
        fun onQueryTextCleared(): Boolean
    }

    interface SearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    private var queryListener: OnQueryTextListener? = null
    private var searchViewListener: SearchViewListener? = null

    var isSearchOpen = false
        private set

    private val editText = EditText(context)
    private val clearButton = ImageButton(context)

    init {
        val textColor = themeColor(android.R.attr.textColorPrimary, 0xDE000000.toInt())
        setBackgroundColor(themeColor(android.R.attr.colorBackground, 0xFFFFFFFF.toInt()))
        elevation = 4 * resources.displayMetrics.density

        val backButton = ImageButton(context).apply {
            setImageDrawable(DrawerArrowDrawable(context).apply { progress = 1f; color = textColor })
            setBackgroundResource(themeResource(android.R.attr.selectableItemBackgroundBorderless))
            contentDescription = "返回"
            setOnClickListener { closeSearch() }
        }
        editText.apply {
            background = null
            hint = "搜索"
            setTextColor(textColor)
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    submit()
                    true
                } else {
                    false
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    clearButton.visibility = if (s.isNullOrEmpty()) INVISIBLE else VISIBLE
                    queryListener?.onQueryTextChange(s?.toString() ?: "")
                }
            })
        }
        clearButton.apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundResource(themeResource(android.R.attr.selectableItemBackgroundBorderless))
            contentDescription = "清除"
            visibility = INVISIBLE
            setOnClickListener {
                editText.text = null
                queryListener?.onQueryTextCleared()
            }
        }
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(backButton, LinearLayout.LayoutParams(size, size))
            addView(editText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(clearButton, LinearLayout.LayoutParams(size, size))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = INVISIBLE
    }

    /** Clicking the item opens the search bar. */
    fun setMenuItem(menuItem: MenuItem?) {
        menuItem?.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        queryListener = listener
    }

    fun setOnSearchViewListener(listener: SearchViewListener?) {
        searchViewListener = listener
    }

    /** Sets the text (which reports a change) and, if submit is true, submits it. */
    fun setQuery(query: CharSequence?, submit: Boolean) {
        editText.setText(query)
        editText.setSelection(editText.length())
        if (submit) submit()
    }

    fun showSearch() {
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = VISIBLE
        editText.requestFocus()
        inputMethodManager()?.showSoftInput(editText, 0)
        searchViewListener?.onSearchViewShown()
        searchViewListener?.onSearchViewShownAnimation()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        isSearchOpen = false
        inputMethodManager()?.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
        visibility = INVISIBLE
        searchViewListener?.onSearchViewClosed()
        searchViewListener?.onSearchViewClosedAnimation()
    }

    /** Closes the search bar if it is open; true when it was. */
    fun onBackPressed(): Boolean {
        if (!isSearchOpen) return false
        closeSearch()
        return true
    }

    /** Submits the text; a listener returning false closes the search bar. */
    private fun submit() {
        inputMethodManager()?.hideSoftInputFromWindow(editText.windowToken, 0)
        val handled = queryListener?.onQueryTextSubmit(editText.text.toString()) ?: false
        if (!handled) closeSearch()
    }

    private fun inputMethodManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun themeColor(attr: Int, fallback: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return fallback
        return if (value.resourceId != 0) context.getColorStateList(value.resourceId).defaultColor else value.data
    }

    private fun themeResource(attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}
