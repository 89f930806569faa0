package com.bitmovin.player.api

/** How exactly a seek lands: on the asked position, or on a nearby sync frame. */
enum class SeekMode { Exact, ClosestSync, PreviousSync, NextSync }
