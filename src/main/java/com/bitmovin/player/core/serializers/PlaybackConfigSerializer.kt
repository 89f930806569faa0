/*
 * Converts PlaybackConfig to and from a twelve-element structure in which every element is
 * optional. serialize writes an element only when composite.d(descriptor) returns true or the
 * value differs from its default. deserialize tracks which indices it read in a bitmask and
 * substitutes the same defaults for the rest. The defaults are therefore spelled out twice, in the
 * skip checks of serialize and in the fallbacks at the end of deserialize, and they must stay
 * equal, or a value skipped as default on write would come back as something else on read. The
 * ninth constructor argument has no element, and deserialize always passes null for it.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.decoder.DecoderConfig
import com.bitmovin.player.api.media.MediaFilter
import unnamed.bm1
import unnamed.g95
import unnamed.gc3
import unnamed.ge3
import unnamed.iu
import unnamed.kc
import unnamed.kg2
import unnamed.n32
import unnamed.nn8
import unnamed.q18
import unnamed.r59
import unnamed.y

internal object PlaybackConfigSerializer : g95<PlaybackConfig> {

    /**
     * y.a supplies the first element, autoplay, and the eleven j calls add the rest, giving
     * indices 0 to 11 in this order. Every element is flagged true, matching the fallbacks applied
     * when one is absent.
     */
    override val descriptor: nn8 =
        y.a("com.bitmovin.player.api.PlaybackConfig", null, 12, "autoplay", true).apply {
            j("muted", true)
            j("timeShift", true)
            j("videoCodecPriority", true)
            j("audioCodecPriority", true)
            j("decoderConfig", true)
            j("tunneledPlaybackEnabled", true)
            j("seekMode", true)
            j("audioFilter", true)
            j("videoFilter", true)
            j("handleAudioFocus", true)
            j("handleAudioBecomingNoisy", true)
        }

    override fun deserialize(decoder: kg2): PlaybackConfig {
        val descriptor = this.descriptor
        var shouldDecode = true
        var elementIndexBitMask = 0
        var autoplayEnabled = false
        var isMuted = false
        var isTimeshiftEnabled = false
        var videoCodecPriority: List<String>? = null
        var audioCodecPriority: List<String>? = null
        var decoderConfig: DecoderConfig? = null
        var isTunneledPlaybackEnabled = false
        var seekMode: SeekMode? = null
        var audioFilter: MediaFilter? = null
        var videoFilter: MediaFilter? = null
        var handleAudioFocus = false
        var handleAudioBecomingNoisy = false

        val composite = decoder.c(descriptor)
        while (shouldDecode) {
            // Each branch stores its value and sets bit 1 shl index, so index 7 (seekMode) sets
            // 128. Any index outside -1 to 11 goes to kc.a.
            when (val index = composite.p(descriptor)) {
                // -1 signals that no further elements are present
                -1 -> shouldDecode = false
                0 -> {
                    autoplayEnabled = composite.D(descriptor, 0)
                    elementIndexBitMask = elementIndexBitMask or 1
                }
                1 -> {
                    isMuted = composite.D(descriptor, 1)
                    elementIndexBitMask = elementIndexBitMask or 2
                }

                2 -> {
                    isTimeshiftEnabled = composite.D(descriptor, 2)
                    elementIndexBitMask = elementIndexBitMask or 4
                }
                3 -> {
                    videoCodecPriority =
                        composite.r(descriptor, 3, iu(r59.a), videoCodecPriority)
                    elementIndexBitMask = elementIndexBitMask or 8
                }
                4 -> {
                    audioCodecPriority = composite.r(descriptor, 4, iu(r59.a), audioCodecPriority)
                    elementIndexBitMask = elementIndexBitMask or 16
                }
                5 -> {
                    decoderConfig = composite.r(descriptor, 5, n32<DecoderConfig>(q18.a(DecoderConfig::class.java), null, arrayOf<g95<*>>()), decoderConfig)
                    elementIndexBitMask = elementIndexBitMask or 32
                }
                6 -> {
                    isTunneledPlaybackEnabled = composite.D(descriptor, 6)
                    elementIndexBitMask = elementIndexBitMask or 64
                }

                7 -> {
                    seekMode = composite.r(descriptor, 7, ge3("com.bitmovin.player.api.SeekMode", SeekMode.values()), seekMode)
                    elementIndexBitMask = elementIndexBitMask or 128
                }
                8 -> {
                    // The audio and video filters are decoded with the same serializer
                    // construction, built anew in each branch.
                    audioFilter = composite.r(descriptor, 8, ge3("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()), audioFilter)
                    elementIndexBitMask = elementIndexBitMask or 256
                }
                9 -> {
                    videoFilter = composite.r(descriptor, 9, ge3("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()), videoFilter)
                    elementIndexBitMask = elementIndexBitMask or 512
                }
                10 -> {
                    handleAudioFocus = composite.D(descriptor, 10)
                    elementIndexBitMask = elementIndexBitMask or 1024
                }
                11 -> {
                    handleAudioBecomingNoisy = composite.D(descriptor, 11)
                    elementIndexBitMask = elementIndexBitMask or 2048
                }
                else -> kc.a(index)
            }
        }

        // Worked example: input holding only muted = true leaves the mask at 0b10. The result then
        // has muted true, autoplay false, time shift true, the two default codec lists, a new
        // DecoderConfig(), SeekMode.Exact and both filters Loose. A set bit means its branch
        // assigned the variable, which is why each !! below follows only a set bit.
        composite.b(descriptor)

        // Elements missing from the input fall back to their default values
        return PlaybackConfig(
            if ((elementIndexBitMask and 0b1) == 0) false else autoplayEnabled,
            if ((elementIndexBitMask and 0b10) == 0) false else isMuted,
            if ((elementIndexBitMask and 0b100) == 0) true else isTimeshiftEnabled,
            if ((elementIndexBitMask and 0b1000) == 0) bm1.g(arrayOf("av1", "hevc", "hvc", "vp9", "avc")) else videoCodecPriority!!,
            if ((elementIndexBitMask and 0b10000) == 0) bm1.g(arrayOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")) else audioCodecPriority!!,
            if ((elementIndexBitMask and 0b100000) == 0) DecoderConfig() else decoderConfig!!,
            if ((elementIndexBitMask and 0b1000000) == 0) false else isTunneledPlaybackEnabled,
            if ((elementIndexBitMask and 0b10000000) == 0) SeekMode.Exact else seekMode!!,
            null,
            if ((elementIndexBitMask and 0b100000000) == 0) MediaFilter.Loose else audioFilter!!,
            if ((elementIndexBitMask and 0b1000000000) == 0) MediaFilter.Loose else videoFilter!!,
            if ((elementIndexBitMask and 0b10000000000) == 0) false else handleAudioFocus,
            if ((elementIndexBitMask and 0b100000000000) == 0) false else handleAudioBecomingNoisy,
        )
    }

    /**
     * Each element is written when composite.d(descriptor) is true, and otherwise only when it
     * differs from the default that deserialize would substitute. With d returning false, a config
     * equal to all defaults except muted = true writes only index 1.
     */
    override fun serialize(encoder: gc3, value: PlaybackConfig) {
        val descriptor = this.descriptor
        val composite = encoder.c(descriptor)

        if (composite.d(descriptor) || value.isAutoplayEnabled) {
            composite.s(descriptor, 0, value.isAutoplayEnabled)
        }
        if (composite.d(descriptor) || value.isMuted) {
            composite.s(descriptor, 1, value.isMuted)
        }
        // The condition is negated here because the time shift default is true, so only false is
        // written.
        if (composite.d(descriptor) || !value.isTimeShiftEnabled) {
            composite.s(descriptor, 2, value.isTimeShiftEnabled)
        }
        // Compared as a list against a fresh default list, so element order counts: the same five
        // codecs with hevc before av1 differ from the default and are written.
        if (composite.d(descriptor) || value.videoCodecPriority != bm1.g(arrayOf("av1", "hevc", "hvc", "vp9", "avc"))) {
            composite.w(descriptor, 3, iu(r59.a), value.videoCodecPriority)
        }
        if (composite.d(descriptor) || value.audioCodecPriority != bm1.g(arrayOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"))) {
            composite.w(descriptor, 4, iu(r59.a), value.audioCodecPriority)
        }
        // Skipped only when value.decoderConfig equals a freshly constructed DecoderConfig() under
        // that class's equals.
        if (composite.d(descriptor) || value.decoderConfig != DecoderConfig()) {
            composite.w(descriptor, 5, n32<DecoderConfig>(q18.a(DecoderConfig::class.java), null, arrayOf<g95<*>>()), value.decoderConfig)
        }
        if (composite.d(descriptor) || value.isTunneledPlaybackEnabled) {
            composite.s(descriptor, 6, value.isTunneledPlaybackEnabled)
        }
        // SeekMode.Exact is skipped here, and deserialize restores it when index 7 is absent.
        if (composite.d(descriptor) || value.seekMode != SeekMode.Exact) {
            composite.w(descriptor, 7, ge3("com.bitmovin.player.api.SeekMode", SeekMode.values()), value.seekMode)
        }
        if (composite.d(descriptor) || value.audioFilter != MediaFilter.Loose) {
            composite.w(descriptor, 8, ge3("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()), value.audioFilter)
        }
        if (composite.d(descriptor) || value.videoFilter != MediaFilter.Loose) {
            composite.w(descriptor, 9, ge3("com.bitmovin.player.api.media.MediaFilter", MediaFilter.values()), value.videoFilter)
        }
        if (composite.d(descriptor) || value.handleAudioFocus) {
            composite.s(descriptor, 10, value.handleAudioFocus)
        }
        if (composite.d(descriptor) || value.handleAudioBecomingNoisy) {
            composite.s(descriptor, 11, value.handleAudioBecomingNoisy)
        }

        // composite.b comes after all twelve checks, whether or not any element was written.
        composite.b(descriptor)
    }
}
