/*
 * Builds the loading page in code, with no binding and no reload view, so clicks on it never reach
 * the retry listener.
 */
package com.zenrevia.statusLayout.status

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Loading page: an indeterminate circular indicator in the middle of the layout.
 */
class ProgressStatus : Status() {

    /**
     * The wrapper has no layout params, so StatusLayout makes it fill the layout and the indicator
     * sits in its centre.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        FrameLayout(parent.context).apply {
            addView(CircularProgressIndicator(context).apply { isIndeterminate = true },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
}
