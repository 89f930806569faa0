package com.bitmovin.player.api.event

/** Java-facing subscription to the events of a player or a source. */
interface JavaEventEmitter {
    fun <E : Event> on(eventClass: Class<E>, eventListener: EventListener<in E>)

    fun <E : Event> off(eventClass: Class<E>, eventListener: EventListener<in E>)

    fun <E : Event> off(eventListener: EventListener<in E>)

    fun <E : Event> next(eventClass: Class<E>, eventListener: EventListener<in E>)
}
