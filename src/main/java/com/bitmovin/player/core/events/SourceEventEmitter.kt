package com.bitmovin.player.core.events

/** The event hub of one source. */
interface SourceEventEmitter : EventEmitter3
