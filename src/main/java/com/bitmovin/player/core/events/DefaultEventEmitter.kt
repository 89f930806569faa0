/*
 * Keeps one flat list of registrations, each pairing an event class with the caller's action or
 * listener as a removal key and a delivery closure. Kotlin lambdas and Java listeners share the
 * same path: emit walks the list, and on, next and off only add or remove entries.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Delivers each emitted event, on the emitting thread, to the listeners registered for its class
 * (or a superclass of it), in registration order. A listener added for [next] is removed after its
 * first event.
 */
open class DefaultEventEmitter : EventEmitter2, SourceEventEmitter {
    private class Registration(val eventClass: Class<*>, val key: Any, val once: Boolean, val deliver: (Event) -> Unit)

    /**
     * Copy-on-write: emit iterates a snapshot, so listeners added or removed during delivery take
     * effect only from the next emit.
     */
    private val registrations = CopyOnWriteArrayList<Registration>()

    override fun emit(event: Event) {
        for (registration in registrations) {
            if (!registration.eventClass.isInstance(event)) continue
            // Removal succeeds for one caller only, so a one-shot listener reached by concurrent
            // or nested emits runs at most once.
            if (registration.once && !registrations.remove(registration)) continue
            registration.deliver(event)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <E : Event> add(eventClass: Class<E>, key: Any, once: Boolean, deliver: (E) -> Unit) {
        // The cast holds because emit calls deliver only after isInstance matched.
        registrations.add(Registration(eventClass, key, once) { deliver(it as E) })
    }

    private fun remove(eventClass: Class<*>?, key: Any) {
        // Matches the exact registered class, not subclasses. A null class removes the key under
        // every class, and equal keys registered more than once are all removed.
        registrations.removeAll { it.key == key && (eventClass == null || it.eventClass == eventClass) }
    }

    /**
     * The lambda itself is the key, so off needs the same instance.
     */
    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) = add(eventClass.java, action, false, action)

    override fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) = remove(eventClass.java, action)

    override fun <E : Event> off(action: (E) -> Unit) = remove(null, action)

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) = add(eventClass.java, action, true, action)

    override fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>) =
        add(eventClass, eventListener, false) { eventListener.onEvent(it) }

    override fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>) = remove(eventClass, eventListener)

    override fun <E : Event> off(eventListener: EventListener<in E>) = remove(null, eventListener)

    override fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>) =
        add(eventClass, eventListener, true) { eventListener.onEvent(it) }

    /** Drops every listener. */
    fun clear() {
        registrations.clear()
    }
}
