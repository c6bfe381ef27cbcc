/*
 * Starts a file picker from an Activity or Fragment. The host is held in weak references and
 * handed to a FilePickerCreator, so the picker does not keep the host from being garbage
 * collected.
 */
package com.zenrevia.pickerFile

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class BoxFilePicker private constructor(
    activity: Activity?, fragment: Fragment?
) {

    private val activityRef: WeakReference<Activity?> = WeakReference(activity)

    private val fragmentRef: WeakReference<Fragment?> = WeakReference(fragment)

    /**
     * Returns null once the referenced object has been collected, so callers must handle null.
     */
    internal val activity: Activity?
        get() = activityRef.get()

    internal val fragment: Fragment?
        get() = fragmentRef.get()

    companion object {

        fun with(activity: Activity): FilePickerCreator = FilePickerCreator(BoxFilePicker(activity, null))

        // For a fragment, both the fragment and its current activity are stored, and the activity
        // is null if the fragment is not attached.
        fun with(fragment: Fragment): FilePickerCreator = FilePickerCreator(BoxFilePicker(fragment.activity, fragment))
    }
}
