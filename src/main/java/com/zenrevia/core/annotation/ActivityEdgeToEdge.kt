package com.zenrevia.core.annotation

import java.lang.annotation.Inherited

/**
 * Whether BoxActivity lays its window out edge to edge (behind a transparent status bar).
 * On when the annotation is absent.
 */
@Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityEdgeToEdge(val value: Boolean)
