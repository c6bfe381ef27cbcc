@file:OptIn(ObsoleteCoroutinesApi::class)
@file:Suppress("DEPRECATION")

package com.zenrevia.core.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * 事件总线上的一条消息：事件本身和它的标签。
 */
class ChannelEvent<T>(val event: T, val tag: String? = null)

/**
 * 事件总线。每个订阅者都会收到订阅之后发送的每条消息。
 *
 * Subscriptions that a caller opens itself and never cancels stay registered; the capacity is
 * large so that such a subscription only holds messages and never makes a send wait.
 */
val _channel = BroadcastChannel<ChannelEvent<Any>>(Int.MAX_VALUE - 1)

/**
 * Sends on the main thread, so from any thread messages keep the order in which they were sent.
 */
private val sendScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

/**
 * What sendTag sends: a message that is only its tag.
 */
private object TagEvent

/**
 * 发送事件，接收此类型事件的 receiveEvent 都会收到。
 */
fun sendEvent(event: Any): Job = sendScope.launch {
    // With capacity Int.MAX_VALUE - 1, send practically never suspends even when subscribers do
    // not consume.
    _channel.send(ChannelEvent(event))
}

/**
 * 接收 T 类型的事件，直到 lifeEvent。
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    // The subscription sees only messages sent after it opens; consumeEach cancels it when the
    // scope ends.
    _channel.openSubscription().consumeEach {
        val event = it.event
        // A non-null tag marks a sendTag message, so it is skipped even by receivers of Any.
        if (event is T && it.tag == null) block(event)
    }
}

/**
 * 发送标签，接收此标签的 receiveTag 都会收到。
 */
fun sendTag(tag: String): Job = sendScope.launch {
    // TagEvent plus a non-null tag keeps receiveEvent from delivering this, even to receivers of
    // Any.
    _channel.send(ChannelEvent(TagEvent, tag))
}

/**
 * 接收 tags 中的任一标签，直到 lifeEvent；block 收到的是这次的标签。
 */
fun <T> LifecycleOwner.receiveTag(
    vararg tags: T,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    // Tags compare with ==, so a non-String T matches only if it equals the sent String.
    _channel.openSubscription().consumeEach { bus ->
        val tag = tags.firstOrNull { it == bus.tag }
        // The TagEvent check keeps sendEvent messages out even when tags contains null, which
        // would match their null tag.
        if (bus.event === TagEvent && tag != null) block(tag)
    }
}

/**
 * The same with the tags in an array.
 */
@JvmName("receiveTagArray")
fun LifecycleOwner.receiveTag(
    tags: Array<String>,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.(tag: String) -> Unit
): Job = receiveTag(*tags, lifeEvent = lifeEvent, block = block)

/**
 * The same with the tags in an array and the scope as the block's first parameter.
 */
@JvmName("receiveTagInScope")
fun <T> LifecycleOwner.receiveTag(
    tags: Array<T>,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend (scope: CoroutineScope, tag: T) -> Unit
): Job = receiveTag(*tags, lifeEvent = lifeEvent, block = block)

/**
 * 接收 lifecycleOwner 的标签，block 的参数是协程作用域和标签。
 */
@JvmName("receiveTagOf")
fun receiveTag(
    lifecycleOwner: LifecycleOwner,
    vararg tags: String,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend (scope: CoroutineScope, tag: String) -> Unit
): Job = lifecycleOwner.receiveTag(*tags, lifeEvent = lifeEvent, block = block)
