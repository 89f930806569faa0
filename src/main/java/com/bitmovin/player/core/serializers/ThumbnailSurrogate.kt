/*
 * Holds a start and end time, a Uri, a text and an optional x, y, w, h region, with a nested
 * Serializer that writes and reads them as eight elements: the first four required and the last
 * four optional. -1 marks an absent coordinate throughout. The public setters turn any negative
 * into -1, writeSelf omits a coordinate equal to -1, and the constructor taking seen1 fills -1 for
 * any coordinate element that was not read. Decoding collects elements into locals and a bitmask,
 * then that constructor checks the required bits and resolves the optional ones.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import unnamed.a64
import unnamed.ao7
import unnamed.b15
import unnamed.bo7
import unnamed.g95
import unnamed.gc3
import unnamed.i33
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
private class ThumbnailSurrogate {
    val startTime: Double
    val endTime: Double
    val uri: Uri
    val text: String

    // Raw stored values; the public setters map any negative value to -1
    private var xValue: Int
    private var yValue: Int
    private var wValue: Int
    private var hValue: Int

    /**
     * Setting x = -5 stores -1, while x = 0 stores 0; y, w and h follow the same rule.
     */
    var x: Int
        get() = xValue
        set(value) {
            xValue = if (value < 0) -1 else value
        }
    var y: Int
        get() = yValue
        set(value) {
            yValue = if (value < 0) -1 else value
        }
    var w: Int
        get() = wValue
        set(value) {
            wValue = if (value < 0) -1 else value
        }
    var h: Int
        get() = hValue
        set(value) {
            hValue = if (value < 0) -1 else value
        }

    /**
     * Starts with all four coordinates at -1, so an instance built this way writes none of them.
     */
    constructor(startTime: Double, endTime: Double, uri: Uri, text: String) {
        this.startTime = startTime
        this.endTime = endTime
        this.uri = uri
        this.text = text
        xValue = -1
        yValue = -1
        wValue = -1
        hValue = -1
    }

    constructor(
        startTime: Double,
        endTime: Double,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        uri: Uri,
        text: String,
    ) : this(startTime, endTime, uri, text) {
        // Goes through the setters rather than the backing fields, so a negative width such as -3
        // is stored as -1.
        this.x = x
        this.y = y
        this.w = width
        this.h = height
    }

    /**
     * Called by deserialize. Bits 1, 2, 4 and 8 of seen1 mark the required start, end, url and
     * text, so the low four bits must equal 15, or else no.h is called with seen1, 15 and the
     * descriptor.
     */
    constructor(
        seen1: Int,
        startTime: Double,
        endTime: Double,
        uri: Uri?,
        text: String?,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        serializationConstructorMarker: zn8?,
    ) {
        // The first four elements are required
        if (15 != (seen1 and 0xf)) {
            no.h(seen1, 15, Serializer.descriptor)
        }
        this.startTime = startTime
        this.endTime = endTime
        this.uri = uri!!
        this.text = text!!
        // Coordinates are assigned to the backing fields without the setters, so a read value is
        // kept as is. With seen1 = 0b00011111 (31), only x is taken, and y, w and h become -1.
        xValue = if ((seen1 and 0x10) == 0) -1 else x
        yValue = if ((seen1 and 0x20) == 0) -1 else y
        wValue = if ((seen1 and 0x40) == 0) -1 else width
        hValue = if ((seen1 and 0x80) == 0) -1 else height
    }

    companion object {
        @JvmStatic
        val fieldSerializers: Array<g95<*>?> =
            arrayOf(null, null, n32<Uri>(q18.a(Uri::class.java), null, arrayOf<g95<*>>()), null, null, null, null, null)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: ThumbnailSurrogate, output: yu1, serialDesc: nn8) {
            val serializers = fieldSerializers
            output.g(serialDesc, 0, self.startTime)
            output.g(serialDesc, 1, self.endTime)
            output.w(serialDesc, 2, serializers[2] as g95<Uri>, self.uri)
            output.u(serialDesc, 3, self.text)
            // A coordinate of -1 is left out, so x = 0 is written but an unset x is not. On
            // reading, deserialize restores -1 from the missing bit.
            val x = self.x
            if (x != -1) {
                output.B(4, x, serialDesc)
            }
            val y = self.y
            if (y != -1) {
                output.B(5, y, serialDesc)
            }
            val w = self.w
            if (w != -1) {
                output.B(6, w, serialDesc)
            }
            val h = self.h
            if (h != -1) {
                output.B(7, h, serialDesc)
            }
        }

        fun serializer(): g95<ThumbnailSurrogate> = Serializer
    }

    object Serializer : a64<ThumbnailSurrogate> {
        /**
         * The required flags mirror the constructor check. The four false elements are the ones
         * covered by the mask 15, and the four true ones are the coordinates that default to -1.
         */
        override val descriptor: nn8 =
            ao7("com.bitmovin.player.json.serializers.ThumbnailSurrogate", this, 8).apply {
                j("start", false)
                j("end", false)
                j("url", false)
                j("text", false)
                j("x", true)
                j("y", true)
                j("w", true)
                j("h", true)
            }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: kg2): ThumbnailSurrogate {
            val descriptor = this.descriptor
            val composite = decoder.c(descriptor)
            val serializers = ThumbnailSurrogate.fieldSerializers
            var seen = 0
            // These starting zeros never reach the result, because the constructor replaces each
            // coordinate whose bit is unset with -1.
            var x = 0
            var y = 0
            var width = 0
            var height = 0
            var startTime = 0.0
            var endTime = 0.0
            var uri: Uri? = null
            var text: String? = null
            var shouldDecode = true
            while (shouldDecode) {
                // Each branch sets bit 1 shl index, from 0x1 for start to 0x80 for h. Any index
                // outside -1 to 7 goes to kc.a.
                when (val index = composite.p(descriptor)) {
                    // -1 signals that no further elements are present
                    -1 -> shouldDecode = false
                    0 -> {
                        startTime = composite.F(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        endTime = composite.F(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        uri = composite.r(descriptor, 2, serializers[2] as g95<Uri>, uri)
                        seen = seen or 4
                    }
                    3 -> {
                        text = composite.f(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        x = composite.h(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        y = composite.h(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        width = composite.h(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        height = composite.h(descriptor, 7)
                        seen = seen or 0x80
                    }
                    else -> kc.a(index)
                }
            }
            composite.b(descriptor)
            return ThumbnailSurrogate(seen, startTime, endTime, uri, text, x, y, width, height, null)
        }

        /**
         * Returns one serializer per element in descriptor order: i33.a for both times, the Uri
         * entry from fieldSerializers, r59.a for text and b15.a for each coordinate.
         */
        override fun childSerializers(): Array<g95<*>> {
            val uriSerializer = ThumbnailSurrogate.fieldSerializers[2]!!
            val intSerializer = b15.a
            return arrayOf<g95<*>>(
                i33.a,
                i33.a,
                uriSerializer,
                r59.a,
                intSerializer,
                intSerializer,
                intSerializer,
                intSerializer,
            )
        }

        override fun serialize(encoder: gc3, value: ThumbnailSurrogate) {
            val descriptor = this.descriptor
            val composite = encoder.c(descriptor)
            ThumbnailSurrogate.writeSelf(value, composite, descriptor)
            composite.b(descriptor)
        }

        override fun typeParametersSerializers(): Array<g95<*>> = bo7.a
    }
}
