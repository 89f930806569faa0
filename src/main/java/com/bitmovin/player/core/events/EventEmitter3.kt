package com.bitmovin.player.core.events

/** The event hub of one source as handed to the source's parts. */
interface EventEmitter3 : EventEmitter
