/*
 * Immutable three-component vector of doubles with value equality.
 */
package com.bitmovin.player.api.vr.orientation

data class Vector3(val x: Double, val y: Double, val z: Double)
