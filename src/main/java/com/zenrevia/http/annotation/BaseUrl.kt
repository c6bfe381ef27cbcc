package com.zenrevia.http.annotation

/**
 * The base URL of a Retrofit API interface, read by HttpFactory.getAPI.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
