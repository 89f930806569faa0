/*
 * Holds a url, an id and a Boolean default flag, and converts them to and from an encoded form
 * through the nested Serializer. deserialize gathers elements by index into locals and a bitmask.
 * The four-argument constructor then nulls out a missing id or default and calls no.h when url's
 * bit is absent. serialize hands the writing to the companion's writeSelf, which writes url
 * unconditionally and the other two fields only when non-null.
 */
package com.bitmovin.player.core.serializers

import unnamed.a64
import unnamed.ao7
import unnamed.bo7
import unnamed.f31
import unnamed.g95
import unnamed.gc3
import unnamed.gg0
import unnamed.kc
import unnamed.kg2
import unnamed.nn8
import unnamed.no
import unnamed.r59
import unnamed.yn8
import unnamed.yu1
import unnamed.zn8

@yn8
private class ThumbnailTrackData(val url: String?, val id: String?, val default: Boolean?) {

    // used by the deserializer; seen1 holds one bit per element that was present
    constructor(seen1: Int, url: String?, id: String?, default: Boolean?, serializationConstructorMarker: zn8?) : this(
        url,
        if ((seen1 and 2) == 0) null else id,
        if ((seen1 and 4) == 0) null else default,
    ) {
        // The primary constructor has already stored the fields by this point. Example: seen1 = 6
        // means id and default were read but url was not, so 6 and 1 is 0 and the branch runs.
        if (1 != (seen1 and 1)) {
            // url is required
            no.h(seen1, 1, Serializer.getDescriptor())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThumbnailTrackData) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (default != other.default) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // All-null fields hash to 0; otherwise the result is ((url hash * 31) + id hash) * 31 +
        // default hash, with Int wraparound on overflow.
        val urlHash = (url?.hashCode() ?: 0) * 31
        val idHash = (urlHash + (id?.hashCode() ?: 0)) * 31
        return idHash + (default?.hashCode() ?: 0)
    }

    override fun toString(): String = "ThumbnailTrackSurrogate(url=$url, id=$id, default=$default)"

    companion object {

        @JvmStatic
        fun writeSelf(self: ThumbnailTrackData, output: yu1, serialDesc: nn8) {
            val stringSerializer = r59.a
            // url goes out at index 0 even when null, with no d check, whereas id and default are
            // skipped when null.
            output.D(serialDesc, 0, stringSerializer, self.url)

            self.id?.let { output.D(serialDesc, 1, stringSerializer, it) }

            self.default?.let { output.D(serialDesc, 2, gg0.a_4, it) }
        }

        fun serializer(): g95<ThumbnailTrackData> = Serializer
    }

    object Serializer : a64<ThumbnailTrackData> {

        private val serialDescriptor: ao7 = ao7(
            "com.bitmovin.player.json.serializers.ThumbnailTrackSurrogate",
            this,
            3,
        ).apply {
            // Only url is given false, matching the deserializing constructor, which checks only
            // url's bit.
            j("url", false)
            j("id", true)
            j("default", true)
        }

        override fun getDescriptor(): nn8 = serialDescriptor

        /**
         * Each of the three element serializers is wrapped in f31.a, url's included, even though
         * url's descriptor flag differs from the others.
         */
        override fun childSerializers(): Array<g95<*>> {
            val stringSerializer = r59.a
            return arrayOf(
                f31.a(stringSerializer),
                f31.a(stringSerializer),
                f31.a(gg0.a_4),
            )
        }

        override fun typeParametersSerializers(): Array<g95<*>> = bo7.a

        override fun deserialize(decoder: kg2): ThumbnailTrackData? {
            val descriptor = getDescriptor()
            val compositeDecoder = decoder.c(descriptor)
            var id: String? = null
            var default: Boolean? = null
            var url: String? = null
            var seen = 0
            var read = 0

            // Reading stops at index -1; if an index arrives again, its previous value is passed
            // back into i.
            while (read >= 0) {
                when (val index = compositeDecoder.p(descriptor)) {
                    0 -> {
                        url = compositeDecoder.i(descriptor, 0, r59.a, url)
                        seen = seen or 1
                    }
                    1 -> {
                        id = compositeDecoder.i(descriptor, 1, r59.a, id)
                        seen = seen or 2
                    }
                    2 -> {
                        default = compositeDecoder.i(descriptor, 2, gg0.a_4, default)
                        seen = seen or 4
                    }

                    -1 -> read = index
                    else -> {
                        // Any index outside -1..2 returns null without calling b.
                        kc.a(index)
                        return null
                    }
                }
            }
            compositeDecoder.b(descriptor)

            // The bitmask is handed over so the constructor can null out missing fields and apply
            // the url check.
            return ThumbnailTrackData(seen, url, id, default, null)
        }

        override fun serialize(encoder: gc3, value: ThumbnailTrackData) {
            val descriptor = getDescriptor()
            val compositeEncoder = encoder.c(descriptor)
            ThumbnailTrackData.writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.b(descriptor)
        }
    }
}
