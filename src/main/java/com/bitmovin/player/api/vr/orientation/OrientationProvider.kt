package com.bitmovin.player.api.vr.orientation

/** A source of viewing directions (gyroscope, touch). */
interface OrientationProvider {
    val isEnabled: Boolean
    val viewingDirection: ViewingDirection?

    fun enable()

    fun disable()
}
