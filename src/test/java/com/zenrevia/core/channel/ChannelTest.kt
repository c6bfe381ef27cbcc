/*
 * Checks the in-process event channel. Receivers registered on a lifecycle owner get events by
 * their type and tags by their string value, and they stop at a lifecycle event. Each test sends,
 * then drains Robolectric's main looper with idle() before it asserts on the lists the receivers
 * fill.
 */
package com.zenrevia.core.channel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelTest {

    /**
     * A minimal owner that is already RESUMED, so receivers registered on it are active at once.
     * The registry is exposed so tests can move it to PAUSE or DESTROY.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Runs the tasks queued on the main looper so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun receiverGetsOnlyEventsOfItsType() {
        val owner = Owner()
        val strings = mutableListOf<String>()
        val numbers = mutableListOf<Int>()
        owner.receiveEvent<String> { strings.add(it) }
        owner.receiveEvent<Int> { numbers.add(it) }
        sendEvent("a")
        sendEvent(1)
        // A tag "a" is not a String event, so strings ends with only "a" and "b", and numbers gets
        // only 1.
        sendTag("a")
        sendEvent("b")
        idle()
        assertEquals(listOf("a", "b"), strings)
        assertEquals(listOf(1), numbers)
    }

    @Test
    fun receiverGetsOnlyItsTags() {
        val owner = Owner()
        val tags = mutableListOf<String>()
        val arrayTags = mutableListOf<String>()
        val ownerTags = mutableListOf<String>()
        owner.receiveTag("x", "y") { tags.add(it) }
        // The array form and the top-level owner form pass a second value with the tag. Each still
        // gets only the names it listed.
        owner.receiveTag(arrayOf("y")) { _, tag -> arrayTags.add(tag) }
        receiveTag(owner, "z") { _, tag -> ownerTags.add(tag) }
        sendTag("x")
        sendTag("z")
        // sendEvent("y") is an event, not a tag, so neither receiver of "y" gets it. Only
        // sendTag("y") below reaches both of them.
        sendEvent("y")
        sendTag("y")
        idle()
        assertEquals(listOf("x", "y"), tags)
        assertEquals(listOf("y"), arrayTags)
        assertEquals(listOf("z"), ownerTags)
    }

    @Test
    fun nothingArrivesAfterTheLifecycleEnds() {
        val owner = Owner()
        val events = mutableListOf<String>()
        val tags = mutableListOf<String>()
        owner.receiveEvent<String> { events.add(it) }
        owner.receiveTag("t") { tags.add(it) }
        sendEvent("before")
        idle()
        // Once the owner is destroyed, both receivers are expected to be gone, so "after" and "t"
        // never arrive.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        sendEvent("after")
        sendTag("t")
        idle()
        assertEquals(listOf("before"), events)
        assertEquals(emptyList<String>(), tags)
    }

    @Test
    fun receiverStopsAtTheGivenLifecycleEvent() {
        val owner = Owner()
        val events = mutableListOf<String>()
        // The event argument sets where this receiver stops. Pausing at once means "paused" is
        // never recorded.
        owner.receiveEvent<String>(Lifecycle.Event.ON_PAUSE) { events.add(it) }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        sendEvent("paused")
        idle()
        assertEquals(emptyList<String>(), events)
    }
}
