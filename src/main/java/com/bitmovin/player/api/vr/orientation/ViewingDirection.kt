package com.bitmovin.player.api.vr.orientation

/** Where a 360° view looks (degrees). */
data class ViewingDirection(val pitch: Double, val roll: Double, val yaw: Double)
