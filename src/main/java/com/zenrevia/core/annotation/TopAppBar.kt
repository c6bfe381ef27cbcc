package com.zenrevia.core.annotation

import java.lang.annotation.Inherited

/**
 * Whether BoxActivity wraps the content in its own top app bar (box_activity_top_appbar).
 * Shown when the annotation is absent; subclasses inherit it.
 */
@Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TopAppBar(val isShow: Boolean = true)
