package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.JavaEventEmitter

/** The core's event hub: subscription as in the API, plus [emit] for the core's own parts. */
interface EventEmitter : com.bitmovin.player.api.event.EventEmitter, JavaEventEmitter {
    fun emit(event: Event)
}
