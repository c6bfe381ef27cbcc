package com.valdazo.longhuangf.modules.order

/**
 * The onStart step of a request.
 */
internal interface StartAction : suspend () -> Unit
