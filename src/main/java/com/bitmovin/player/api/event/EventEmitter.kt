package com.bitmovin.player.api.event

import kotlin.reflect.KClass

/** Kotlin-facing subscription to the events of a player or a source. */
interface EventEmitter {
    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit)

    fun <E : Event> off(action: (E) -> Unit)

    fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit)
}
