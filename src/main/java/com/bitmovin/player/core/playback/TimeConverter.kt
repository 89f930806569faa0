package com.bitmovin.player.core.playback

/** Conversions between the player's seconds and the media framework's milli- and microseconds. */
object TimeConverter {
    @JvmStatic
    fun toMilliseconds(seconds: Double): Long = Math.round(seconds * 1000)

    @JvmStatic
    fun convertToMilliSeconds(seconds: Double): Long = toMilliseconds(seconds)

    @JvmStatic
    fun toMillis(seconds: Double): Long = toMilliseconds(seconds)

    @JvmStatic
    fun secondsToMilliseconds(seconds: Double): Long = toMilliseconds(seconds)

    /** Seconds to a position of a cast media session (milliseconds). */
    @JvmStatic
    fun toCastTime(seconds: Double): Long = toMilliseconds(seconds)

    /** A thumbnail cue time (s) in milliseconds, for the WebVTT timestamp. */
    @JvmStatic
    fun convert(seconds: Double): Long = toMilliseconds(seconds)

    @JvmStatic
    fun secondsToMicroseconds(seconds: Double): Long = Math.round(seconds * 1_000_000)

    @JvmStatic
    fun toUs(seconds: Double): Long = secondsToMicroseconds(seconds)

    @JvmStatic
    fun toTimeUs(seconds: Double): Long = secondsToMicroseconds(seconds)

    @JvmStatic
    fun toTimeUs(milliseconds: Long): Long = milliseconds * 1000

    /** Microseconds to milliseconds. */
    @JvmStatic
    fun fromUs(microseconds: Long): Long = microseconds / 1000

    @JvmStatic
    fun toSeconds(milliseconds: Long): Double = milliseconds / 1000.0
}
