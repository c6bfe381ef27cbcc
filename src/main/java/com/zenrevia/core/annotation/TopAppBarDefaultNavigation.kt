package com.zenrevia.core.annotation

import java.lang.annotation.Inherited

/**
 * Whether the BoxToolbars of this activity (its own top app bar and those in its layouts and
 * fragments) show the default back navigation. Shown when the annotation is absent.
 */
@Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TopAppBarDefaultNavigation(val isShow: Boolean = true)
