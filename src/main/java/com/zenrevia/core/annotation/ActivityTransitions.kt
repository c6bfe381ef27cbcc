package com.zenrevia.core.annotation

import java.lang.annotation.Inherited

/**
 * Whether BoxActivity enables window activity transitions (a shared Y axis motion). On when the
 * annotation is absent.
 */
@Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityTransitions(val value: Boolean)
