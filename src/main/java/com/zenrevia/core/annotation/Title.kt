package com.zenrevia.core.annotation

/**
 * The initial title of a BoxFragment, e.g. its tab text.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Title(val value: String)
