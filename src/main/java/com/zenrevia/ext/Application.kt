package com.zenrevia.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * The running Application, set by [attachApplication].
 */
lateinit var APPLICATION: Application
    /**
     * Set only by attachApplication. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private set

/**
 * Every activity that has been created and not yet destroyed, oldest first.
 */
val ACTIVITY_TASK = LinkedList<Activity>()

/**
 * Called once from the Application's onCreate: sets [APPLICATION] and starts keeping [ACTIVITY_TASK].
 */
fun attachApplication(application: Application) {
    APPLICATION = application
    // Activities created before this call are never added, so it must run before the first
    // activity is created.
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The last entry is the most recently created activity, which is not necessarily the
            // one on screen.
            ACTIVITY_TASK.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Each activity stays referenced here until it is destroyed.
            ACTIVITY_TASK.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}
