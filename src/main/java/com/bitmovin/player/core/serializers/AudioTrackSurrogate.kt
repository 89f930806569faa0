/*
 * Holds an audio track's url, label, id, default flag, language and roles, with a nested
 * Serializer that writes and reads them as six named elements. Writing runs Serializer.serialize
 * into writeSelf, which emits all six elements in index order. Reading loops over the indices the
 * composite reports, records each one in a bitmask and hands that mask to the constructor taking
 * seen1, which checks that all six arrived. The descriptor's element order fixes indices 0 to 5,
 * and writeSelf, deserialize, childSerializers and fieldSerializers all rely on that same order.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import unnamed.a64
import unnamed.ao7
import unnamed.bo7
import unnamed.f31
import unnamed.g95
import unnamed.gc3
import unnamed.gg0
import unnamed.iu
import unnamed.kc
import unnamed.kg2
import unnamed.n32
import unnamed.nn8
import unnamed.no
import unnamed.q18
import unnamed.r59
import unnamed.yn8
import unnamed.yu1
import unnamed.zn8

@yn8
private class AudioTrackSurrogate {
    val url: String?
    val label: String?
    val id: String
    /**
     * Carried under the element name "default" (index 3), which toString also prints in place of
     * the property name.
     */
    val isDefault: Boolean
    val lang: String?
    val roles: List<MediaTrackRole>

    constructor(
        url: String?,
        label: String?,
        id: String,
        isDefault: Boolean,
        lang: String?,
        roles: List<MediaTrackRole>,
    ) {
        this.url = url
        this.label = label
        this.id = id
        this.isDefault = isDefault
        this.lang = lang
        this.roles = roles
    }

    /**
     * Called by deserialize with a bitmask in which bit i is set when element i was read. If all
     * six were read the mask is 0b111111 = 63. If lang (bit 0x10) was absent the mask is 47, and
     * 47 and 63 gives 47, not 63, so no.h is called with the mask, 63 and the descriptor.
     */
    constructor(
        seen1: Int,
        url: String?,
        label: String?,
        id: String?,
        isDefault: Boolean,
        lang: String?,
        roles: List<MediaTrackRole>?,
        serializationConstructorMarker: zn8?,
    ) {
        // All six elements are required
        if (63 != (seen1 and 0x3f)) {
            no.h(seen1, 63, Serializer.descriptor)
        }
        this.url = url
        this.label = label
        // id and roles are non-null fields, so the !! here throws if either was never read and
        // execution gets past the check above.
        this.id = id!!
        this.isDefault = isDefault
        this.lang = lang
        this.roles = roles!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AudioTrackSurrogate) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (isDefault != other.isDefault) {
            return false
        }
        if (lang != other.lang) {
            return false
        }
        if (roles != other.roles) {
            return false
        }
        return true
    }

    /**
     * Combines the same six fields that equals compares, with nulls counting as 0, so equal
     * surrogates get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + id.hashCode()
        result = result * 31 + isDefault.hashCode()
        result = result * 31 + (lang?.hashCode() ?: 0)
        result = result * 31 + roles.hashCode()
        return result
    }

    override fun toString(): String =
        "AudioTrackSurrogate(url=$url, label=$label, id=$id, default=$isDefault, lang=$lang, roles=$roles)"

    companion object {
        /**
         * Indexed like the descriptor. Only index 5, the roles list, has an entry, because the
         * other five elements are written and read through dedicated string and boolean calls that
         * take no entry from here.
         */
        @JvmStatic
        val fieldSerializers: Array<g95<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            iu(n32<MediaTrackRole>(q18.a(MediaTrackRole::class.java), null, arrayOf<g95<*>>())),
        )

        /**
         * Writes every element unconditionally and skips none for a default value, which matches
         * the descriptor marking all six with false.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: AudioTrackSurrogate, output: yu1, serialDesc: nn8) {
            val serializers = fieldSerializers
            val stringSerializer = r59.a
            output.D(serialDesc, 0, stringSerializer, self.url)
            output.D(serialDesc, 1, stringSerializer, self.label)
            output.u(serialDesc, 2, self.id)
            output.s(serialDesc, 3, self.isDefault)
            output.D(serialDesc, 4, stringSerializer, self.lang)
            output.w(serialDesc, 5, serializers[5] as g95<List<MediaTrackRole>>, self.roles)
        }

        fun serializer(): g95<AudioTrackSurrogate> = Serializer
    }

    object Serializer : a64<AudioTrackSurrogate> {
        /**
         * All six elements are added with false, and their order here defines the indices used
         * everywhere else in this class. Inserting or reordering one therefore means updating
         * writeSelf, deserialize, childSerializers and fieldSerializers together.
         */
        override val descriptor: nn8 =
            ao7("com.bitmovin.player.json.serializers.AudioTrackSurrogate", this, 6).apply {
                j("url", false)
                j("label", false)
                j("id", false)
                j("default", false)
                j("lang", false)
                j("roles", false)
            }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: kg2): AudioTrackSurrogate {
            val descriptor = this.descriptor
            val composite = decoder.c(descriptor)
            val serializers = AudioTrackSurrogate.fieldSerializers
            var shouldDecode = true
            var seen = 0
            var isDefault = false
            var url: String? = null
            var label: String? = null
            var id: String? = null
            var lang: String? = null
            var roles: List<MediaTrackRole>? = null
            while (shouldDecode) {
                // Elements may arrive in any order. Each branch stores its value and sets bit 1
                // shl index, and any index outside -1 to 5 goes to kc.a.
                when (val index = composite.p(descriptor)) {
                    // -1 signals that no further elements are present
                    -1 -> shouldDecode = false
                    0 -> {
                        url = composite.i(descriptor, 0, r59.a, url)
                        seen = seen or 1
                    }
                    1 -> {
                        label = composite.i(descriptor, 1, r59.a, label)
                        seen = seen or 2
                    }
                    2 -> {
                        id = composite.f(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        isDefault = composite.D(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        lang = composite.i(descriptor, 4, r59.a, lang)
                        seen = seen or 0x10
                    }
                    5 -> {
                        roles = composite.r(descriptor, 5, serializers[5] as g95<List<MediaTrackRole>>, roles)
                        seen = seen or 0x20
                    }
                    else -> kc.a(index)
                }
            }
            composite.b(descriptor)
            // The presence check happens in the constructor, not here, so a missing element is
            // only caught after the loop and composite.b have run.
            return AudioTrackSurrogate(seen, url, label, id, isDefault, lang, roles, null)
        }

        /**
         * Returns one serializer per element in descriptor order. The three nullable String fields
         * url, label and lang get f31.a applied to r59.a, while the non-null id uses r59.a as is.
         */
        override fun childSerializers(): Array<g95<*>> {
            val serializers = AudioTrackSurrogate.fieldSerializers
            val stringSerializer = r59.a
            val urlSerializer = f31.a(stringSerializer)
            val labelSerializer = f31.a(stringSerializer)
            val langSerializer = f31.a(stringSerializer)
            // Index 5 is always filled in fieldSerializers, so this !! does not throw.
            val rolesSerializer = serializers[5]!!
            return arrayOf<g95<*>>(urlSerializer, labelSerializer, stringSerializer, gg0.a_4, langSerializer, rolesSerializer)
        }

        override fun serialize(encoder: gc3, value: AudioTrackSurrogate) {
            val descriptor = this.descriptor
            val composite = encoder.c(descriptor)
            AudioTrackSurrogate.writeSelf(value, composite, descriptor)
            composite.b(descriptor)
        }

        override fun typeParametersSerializers(): Array<g95<*>> = bo7.a
    }
}
