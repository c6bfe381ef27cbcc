/*
 * Shorthands for running coroutine blocks on the main or IO dispatcher. globeScope is a
 * main-dispatcher scope with a SupervisorJob, held at top level.
 */
package com.zenrevia.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A scope for work that outlives any screen.
 */
val globeScope: CoroutineScope = MainScope()

/**
 * Suspends the caller until the block has finished on the main thread, then returns the block's
 * value.
 */
suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/**
 * Returns the Job at once, without waiting for the block.
 */
fun CoroutineScope.launchMain(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main, block = block)
