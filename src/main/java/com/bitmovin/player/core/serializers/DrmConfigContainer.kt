/*
 * Holds an optional license URL and an optional list of DrmHeader values, and converts them to and
 * from an encoded form through the nested Serializer. Serializer.deserialize reads elements by
 * index into locals, records which ones arrived in a bitmask, and passes both to the four-argument
 * constructor, which nulls out whatever the mask marks absent. Serializer.serialize hands the
 * element writing to the companion's writeSelf. writeSelf and deserialize read the same
 * childSerializers array, so both sides use the same list serializer at index 1.
 */
package com.bitmovin.player.core.serializers

import unnamed.a64
import unnamed.ao7
import unnamed.bo7
import unnamed.f31
import unnamed.g95
import unnamed.gc3
import unnamed.iu
import unnamed.kc
import unnamed.kg2
import unnamed.nn8
import unnamed.r59
import unnamed.yn8
import unnamed.yu1
import unnamed.zn8

@yn8
private class DrmConfigContainer(val licenseUrl: String?, val headers: List<DrmHeader>?) {

    // used by the deserializer; seen1 holds one bit per element that was present
    constructor(
        seen1: Int,
        licenseUrl: String?,
        headers: List<DrmHeader>?,
        serializationConstructorMarker: zn8?,
    ) : this(
        if ((seen1 and 1) == 0) null else licenseUrl,
        if ((seen1 and 2) == 0) null else headers,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DrmConfigContainer) {
            return false
        }
        if (licenseUrl != other.licenseUrl) {
            return false
        }
        if (headers != other.headers) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so two null fields hash to 0; otherwise the result is
        // licenseUrl's hash times 31 plus the headers hash, wrapping on Int overflow as Kotlin
        // arithmetic does.
        val licenseUrlHash = (licenseUrl?.hashCode() ?: 0) * 31
        return licenseUrlHash + (headers?.hashCode() ?: 0)
    }

    override fun toString(): String = "DrmConfigContainer(licenseUrl=$licenseUrl, headers=$headers)"

    companion object {

        /**
         * Index 0 is left null because both writeSelf and deserialize use r59.a directly for the
         * license URL; only the list at index 1 is taken from this array, through an unchecked
         * cast.
         */
        private val childSerializers: Array<g95<*>?> = arrayOf(
            null,
            iu(DrmHeader.Serializer),
        )

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(self: DrmConfigContainer, output: yu1, serialDesc: nn8) {
            val serializers = childSerializers
            // The license URL is written when output.d returns true for this descriptor or the
            // value is non-null, while headers below are written only when non-null, with no d
            // check.
            if (output.d(serialDesc) || self.licenseUrl != null) {
                output.D(serialDesc, 0, r59.a, self.licenseUrl)
            }

            self.headers?.let { output.D(serialDesc, 1, serializers[1] as g95<List<DrmHeader>>, it) }
        }

        fun serializer(): g95<DrmConfigContainer> = Serializer
    }

    object Serializer : a64<DrmConfigContainer> {

        private val serialDescriptor: ao7 = ao7(
            "com.bitmovin.player.json.serializers.DrmConfigContainer",
            this,
            2,
        ).apply {
            // Keep these names in the order of the element indexes 0 and 1 that writeSelf and
            // deserialize use.
            j("LA_URL", true)
            j("headers", true)
        }

        override fun getDescriptor(): nn8 = serialDescriptor

        override fun childSerializers(): Array<g95<*>> {
            val serializers = childSerializers
            return arrayOf(
                f31.a(r59.a),
                f31.a(serializers[1]),
            )
        }

        override fun typeParametersSerializers(): Array<g95<*>> = bo7.a

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: kg2): DrmConfigContainer? {
            val descriptor = getDescriptor()
            val compositeDecoder = decoder.c(descriptor)
            val serializers = childSerializers
            var headers: List<DrmHeader>? = null
            var licenseUrl: String? = null
            var seen = 0
            var read = 0

            // The loop ends only when p reports -1. An index of 0 or 1 may arrive again; the
            // previous value is then passed back into i and the bit is set again.
            while (read >= 0) {
                when (val index = compositeDecoder.p(descriptor)) {
                    0 -> {
                        licenseUrl = compositeDecoder.i(descriptor, 0, r59.a, licenseUrl)
                        seen = seen or 1
                    }
                    1 -> {
                        headers = compositeDecoder.i(
                            descriptor,
                            1,
                            serializers[1] as g95<List<DrmHeader>>,
                            headers,
                        )
                        seen = seen or 2
                    }

                    -1 -> read = index
                    else -> {
                        // Any other index stops decoding early and returns null, so b is never
                        // called on the descriptor in that case.
                        kc.a(index)
                        return null
                    }
                }
            }
            compositeDecoder.b(descriptor)

            // Example: if only headers were present, seen is 2, so the constructor keeps headers
            // and forces licenseUrl to null.
            return DrmConfigContainer(seen, licenseUrl, headers, null)
        }

        override fun serialize(encoder: gc3, value: DrmConfigContainer) {
            val descriptor = getDescriptor()
            val compositeEncoder = encoder.c(descriptor)
            DrmConfigContainer.writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.b(descriptor)
        }
    }
}
