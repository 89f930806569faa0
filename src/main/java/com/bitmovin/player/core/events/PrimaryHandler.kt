package com.bitmovin.player.core.events

import android.os.Handler

/** The handler of the thread the player's events are delivered on. */
class PrimaryHandler(val handler: Handler)
