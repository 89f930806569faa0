package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.DefaultPlayer

/** A video player: loads a source, plays it, and reports what happens through events. */
interface Player : EventEmitter, JavaEventEmitter {
    val config: PlayerConfig

    /** The loaded source, or null. */
    val source: Source?

    val isPlaying: Boolean

    val isPaused: Boolean

    /** Whether an ad is playing instead of the content. */
    val isAd: Boolean

    val isLive: Boolean

    /** Playback position (s). */
    val currentTime: Double

    /** Duration (s) of the source, 0 while unknown. */
    val duration: Double

    /** Seconds to add to [currentTime] to get wall-clock time (s since the epoch); 0 when the stream has none. */
    val playbackTimeOffsetToAbsoluteTime: Double

    /** Volume, 0 to 100. */
    var volume: Int

    val isMuted: Boolean

    fun load(sourceConfig: SourceConfig)

    fun load(source: Source)

    fun unload()

    fun play()

    fun pause()

    /** Seeks to [time] (s). */
    fun seek(time: Double)

    fun mute()

    fun unmute()

    /** Selects the subtitle track with this id; null switches subtitles off. */
    fun setSubtitle(trackId: String?)

    /** Releases the player; it cannot be used afterwards. */
    fun destroy()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig()): Player = DefaultPlayer(context, playerConfig)
    }
}
