package com.bitmovin.player.core.events

/** The player-wide event hub as handed to the player's parts. */
interface EventEmitter2 : EventEmitter
