package com.bitmovin.player.api.event

/** Base of every event the player and its sources emit. */
abstract class Event
