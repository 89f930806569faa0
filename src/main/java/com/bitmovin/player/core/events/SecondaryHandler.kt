package com.bitmovin.player.core.events

import android.os.Handler

/** The handler of the thread the player's background work runs on. */
class SecondaryHandler(val handler: Handler)
