/*
 * Converts PlayerConfig to and from an encoded form with ten named elements: an optional key and
 * nine nested config objects, each encoded through an n32 serializer built from its class.
 * Decoding collects whatever elements arrive into locals and a bitmask. It then builds
 * PlayerConfig with a freshly constructed default for each config that did not arrive, and always
 * with a default NetworkConfig. Encoding skips an element when its value equals a newly
 * constructed default, unless the encoder's d check on the descriptor is true. A skipped config
 * therefore decodes back as that same default. serialize simply forwards to encodePlayerConfig.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

import unnamed.ao7
import unnamed.g95
import unnamed.gc3
import unnamed.kc
import unnamed.kg2
import unnamed.n32
import unnamed.nn8
import unnamed.r59

object PlayerConfigSerializer : g95<PlayerConfig> {

    /**
     * Returns null only when p yields an index outside -1..9; otherwise every slot is filled,
     * either from the input or from a default.
     */
    override fun deserialize(decoder: kg2): PlayerConfig? {
        val descriptor = getDescriptor()
        val compositeDecoder = decoder.c(descriptor)
        // bit n is set once element n has been read
        var seen = 0
        var read = 0
        // Each local starts null and stays null unless its index is read; the matching bit in
        // seen, not a null check, decides whether the default is used.
        var key: String? = null
        var styleConfig: StyleConfig? = null
        var playbackConfig: PlaybackConfig? = null
        var licensingConfig: LicensingConfig? = null
        var advertisingConfig: AdvertisingConfig? = null
        var remoteControlConfig: RemoteControlConfig? = null
        var adaptationConfig: AdaptationConfig? = null
        var liveConfig: LiveConfig? = null
        var tweaksConfig: TweaksConfig? = null
        var bufferConfig: BufferConfig? = null

        while (read >= 0) {
            // p is asked for the next index on each pass. A repeated index overwrites the local,
            // passing its current value back into i or r. An index of -1 stores a negative value
            // in read and ends the loop.
            when (val index = compositeDecoder.p(descriptor)) {
                -1 -> read = index
                0 -> {
                    // The key is read with i and r59.a, while the nested configs use r with an n32
                    // serializer; on the encoding side the key likewise uses D and the configs use
                    // w.
                    key = compositeDecoder.i(descriptor, 0, r59.a, key)
                    seen = seen or 1
                }
                1 -> {
                    styleConfig = compositeDecoder.r(
                        descriptor,
                        1,
                        n32(StyleConfig::class, null, emptyArray()),
                        styleConfig,
                    )
                    seen = seen or 2
                }
                2 -> {
                    playbackConfig = compositeDecoder.r(
                        descriptor,
                        2,
                        n32(PlaybackConfig::class, null, emptyArray()),
                        playbackConfig,
                    )
                    seen = seen or 4
                }
                3 -> {
                    licensingConfig = compositeDecoder.r(
                        descriptor,
                        3,
                        n32(LicensingConfig::class, null, emptyArray()),
                        licensingConfig,
                    )
                    seen = seen or 8
                }
                4 -> {
                    advertisingConfig = compositeDecoder.r(
                        descriptor,
                        4,
                        n32(AdvertisingConfig::class, null, emptyArray()),
                        advertisingConfig,
                    )
                    // Bits double per index: index n sets 1 shl n, so index 4 sets 0x10 and index
                    // 9 sets 0x200.
                    seen = seen or 0x10
                }
                5 -> {
                    remoteControlConfig = compositeDecoder.r(
                        descriptor,
                        5,
                        n32(RemoteControlConfig::class, null, emptyArray()),
                        remoteControlConfig,
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    adaptationConfig = compositeDecoder.r(
                        descriptor,
                        6,
                        n32(AdaptationConfig::class, null, emptyArray()),
                        adaptationConfig,
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    liveConfig = compositeDecoder.r(
                        descriptor,
                        7,
                        n32(LiveConfig::class, null, emptyArray()),
                        liveConfig,
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    tweaksConfig = compositeDecoder.r(
                        descriptor,
                        8,
                        n32(TweaksConfig::class, null, emptyArray()),
                        tweaksConfig,
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    bufferConfig = compositeDecoder.r(
                        descriptor,
                        9,
                        n32(BufferConfig::class, null, emptyArray()),
                        bufferConfig,
                    )
                    seen = seen or 0x200
                }
                else -> {
                    // An unknown index abandons decoding and returns null before b is reached.
                    kc.a(index)
                    return null
                }
            }
        }
        // Example: seen = 0x204 keeps the read playback and buffer configs, with a null key and
        // new defaults for the other seven flagged configs. A set bit whose local is still null
        // would make !! throw a NullPointerException. Descriptor index 7 (live) feeds the ninth
        // constructor argument, because NetworkConfig() sits between adaptation and live.
        compositeDecoder.b(descriptor)

        // elements that were not read fall back to their defaults; the network config is never read
        return PlayerConfig(
            if ((seen and 1) == 0) null else key,
            if ((seen and 2) == 0) StyleConfig() else styleConfig!!,
            if ((seen and 4) == 0) PlaybackConfig() else playbackConfig!!,
            if ((seen and 8) == 0) LicensingConfig() else licensingConfig!!,
            if ((seen and 0x10) == 0) AdvertisingConfig() else advertisingConfig!!,
            if ((seen and 0x20) == 0) RemoteControlConfig() else remoteControlConfig!!,
            if ((seen and 0x40) == 0) AdaptationConfig() else adaptationConfig!!,
            NetworkConfig(),
            if ((seen and 0x80) == 0) LiveConfig() else liveConfig!!,
            if ((seen and 0x100) == 0) TweaksConfig() else tweaksConfig!!,
            if ((seen and 0x200) == 0) BufferConfig() else bufferConfig!!,
        )
    }

    /**
     * The names run in index order 0 to 9, matching the when branches in deserialize and the index
     * arguments in encodePlayerConfig. The count 10 equals the number of names, and none of them
     * is for the network config.
     */
    private val serialDescriptor: ao7 = ao7("com.bitmovin.player.api.PlayerConfig", null, 10).apply {
        j("key", true)
        j("style", true)
        j("playback", true)
        j("licensing", true)
        j("advertising", true)
        j("remotecontrol", true)
        j("adaptation", true)
        j("live", true)
        j("tweaks", true)
        j("buffer", true)
    }

    override fun getDescriptor(): nn8 = serialDescriptor

    /**
     * Each element is written with its fixed index, in ascending order, between the c and b calls
     * on the same descriptor.
     */
    fun encodePlayerConfig(encoder: gc3, value: PlayerConfig) {
        val descriptor = getDescriptor()
        val compositeEncoder = encoder.c(descriptor)
        // each element is written only when it differs from its default, unless defaults are encoded
        if (compositeEncoder.d(descriptor) || value.key != null) {
            // Unlike the configs, the key is compared against null rather than against a default
            // object.
            compositeEncoder.D(
                descriptor,
                0,
                r59.a,
                value.key,
            )
        }
        // Each comparison constructs a new StyleConfig and relies on StyleConfig's equals, and the
        // same pattern repeats for every config below. A type whose equals compared identity would
        // therefore always be written.
        if (compositeEncoder.d(descriptor) || value.styleConfig != StyleConfig()) {
            compositeEncoder.w(
                descriptor,
                1,
                n32(StyleConfig::class, null, emptyArray()),
                value.styleConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.playbackConfig != PlaybackConfig()) {
            compositeEncoder.w(
                descriptor,
                2,
                n32(PlaybackConfig::class, null, emptyArray()),
                value.playbackConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.licensingConfig != LicensingConfig()) {
            compositeEncoder.w(
                descriptor,
                3,
                n32(LicensingConfig::class, null, emptyArray()),
                value.licensingConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.advertisingConfig != AdvertisingConfig()) {
            compositeEncoder.w(
                descriptor,
                4,
                n32(AdvertisingConfig::class, null, emptyArray()),
                value.advertisingConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.remoteControlConfig != RemoteControlConfig()) {
            compositeEncoder.w(
                descriptor,
                5,
                n32(RemoteControlConfig::class, null, emptyArray()),
                value.remoteControlConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.adaptationConfig != AdaptationConfig()) {
            compositeEncoder.w(
                descriptor,
                6,
                n32(AdaptationConfig::class, null, emptyArray()),
                value.adaptationConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.liveConfig != LiveConfig()) {
            compositeEncoder.w(
                descriptor,
                7,
                n32(LiveConfig::class, null, emptyArray()),
                value.liveConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.tweaksConfig != TweaksConfig()) {
            compositeEncoder.w(
                descriptor,
                8,
                n32(TweaksConfig::class, null, emptyArray()),
                value.tweaksConfig,
            )
        }
        if (compositeEncoder.d(descriptor) || value.bufferConfig != BufferConfig()) {
            compositeEncoder.w(
                descriptor,
                9,
                n32(BufferConfig::class, null, emptyArray()),
                value.bufferConfig,
            )
        }
        compositeEncoder.b(descriptor)
    }

    /**
     * Both entry points produce identical output, since serialize does nothing beyond calling
     * encodePlayerConfig.
     */
    override fun serialize(encoder: gc3, value: PlayerConfig) = encodePlayerConfig(encoder, value)
}
