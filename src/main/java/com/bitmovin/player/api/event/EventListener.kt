package com.bitmovin.player.api.event

/** Receives events of one type from an [EventEmitter] or a [JavaEventEmitter]. */
fun interface EventListener<in E : Event> {
    fun onEvent(event: E)
}
