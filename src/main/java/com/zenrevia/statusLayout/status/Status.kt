package com.zenrevia.statusLayout.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One state page of a StatusLayout. Each layout creates one instance per class, with the no-argument
 * constructor, and builds its view once.
 */
abstract class Status {

    /**
     * StatusLayout sets this before onCreateView; reading it earlier throws.
     */
    lateinit var context: Context
        internal set

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * The view whose click calls the layout's retry listener; null when the page has none.
     */
    open fun getReloadView(): View? = null

    /**
     * Called each time the page is shown after another page or the content.
     */
    open fun attach(message: CharSequence?) {}

    /**
     * Called when another page or the content replaces this one, after its view was made GONE.
     */
    open fun detach() {}

    /**
     * Called when the page is shown again while it is already showing.
     */
    open fun changeMessage(message: CharSequence?) {}
}
