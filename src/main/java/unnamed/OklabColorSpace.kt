/*
 * Oklab color space. a and h go from XYZ to Lab coordinates through xyzToLms, mq2.a on each
 * component and lmsToOklab. f, e and g go back by clamping, oklabToLms, cubing and lmsToXyz. The
 * four matrices live in the companion and are shared; the inline sums read them column by column,
 * element [row + 3 * column]. c and b give the per-component range, [0, 1] for component 0 and
 * [-0.5, 0.5] for the others, which the inverse paths clamp to.
 */
package unnamed

class OklabColorSpace(
    name: String?,
    id: Long,
    version: Int,
) : dn1(name, id, version) {

    companion object {
        @JvmField
        val xyzToLms = en1.f(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ),
            en1.b(
                j9.b.a,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
        )

        @JvmField
        val lmsToOklab = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /**
         * Derived from the two forward matrices through en1.e rather than written out.
         */
        @JvmField
        val lmsToXyz = en1.e(xyzToLms)
        @JvmField
        val oklabToLms = en1.e(lmsToOklab)
    }

    override fun c(component: Int): Float = if (component == 0) 0.0f else -0.5f

    override fun b(component: Int): Float = if (component == 0) 1.0f else 0.5f

    /**
     * Works in place on types and returns the same array. Each row of lmsToOklab sums to about 1,
     * 0 and 0, so values of (1, 1, 1) after mq2.a map to (1, 0, 0).
     */
    override fun a(types: FloatArray): FloatArray {
        en1.g(xyzToLms, types)
        types[0] = mq2.a(types[0])
        types[1] = mq2.a(types[1])
        types[2] = mq2.a(types[2])
        en1.g(lmsToOklab, types)
        return types
    }

    /**
     * Returns only the third row of the lmsToXyz product (indices 2, 5, 8), computed inline with
     * the same clamps as f.
     */
    override fun g(
        l: Float,
        a: Float,
        b: Float
    ): Float {
        val l = l.coerceIn(0.0f, 1.0f)
        val a = a.coerceIn(-0.5f, 0.5f)
        val b = b.coerceIn(-0.5f, 0.5f)

        val lp = oklabToLms[0] * l + oklabToLms[3] * a + oklabToLms[6] * b
        val mp = oklabToLms[1] * l + oklabToLms[4] * a + oklabToLms[7] * b
        val sp = oklabToLms[2] * l + oklabToLms[5] * a + oklabToLms[8] * b

        val lc = lp * lp * lp
        val mc = mp * mp * mp
        val sc = sp * sp * sp

        val y = lmsToXyz[2] * lc + lmsToXyz[5] * mc + lmsToXyz[8] * sc
        return y
    }

    /**
     * Overwrites the caller's array, so its input values are lost.
     */
    override fun f(types: FloatArray): FloatArray {
        types[0] = types[0].coerceIn(0.0f, 1.0f)
        types[1] = types[1].coerceIn(-0.5f, 0.5f)
        types[2] = types[2].coerceIn(-0.5f, 0.5f)
        en1.g(oklabToLms, types)
        types[0] = types[0] * types[0] * types[0]
        types[1] = types[1] * types[1] * types[1]
        types[2] = types[2] * types[2] * types[2]
        en1.g(lmsToXyz, types)
        return types
    }

    /**
     * Computes the first two rows of the lmsToXyz product; the third is never formed.
     */
    override fun e(
        l: Float,
        a: Float,
        b: Float
    ): Long {
        val l = l.coerceIn(0.0f, 1.0f)
        val a = a.coerceIn(-0.5f, 0.5f)
        val b = b.coerceIn(-0.5f, 0.5f)

        val lp = oklabToLms[0] * l + oklabToLms[3] * a + oklabToLms[6] * b
        val mp = oklabToLms[1] * l + oklabToLms[4] * a + oklabToLms[7] * b
        val sp = oklabToLms[2] * l + oklabToLms[5] * a + oklabToLms[8] * b

        val lc = lp * lp * lp
        val mc = mp * mp * mp
        val sc = sp * sp * sp

        val x = lmsToXyz[0] * lc + lmsToXyz[3] * mc + lmsToXyz[6] * sc
        val y = lmsToXyz[1] * lc + lmsToXyz[4] * mc + lmsToXyz[7] * sc

        // x in the high 32 bits, y in the low 32 bits
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
    }

    /**
     * Unlike the inverse paths, inputs are not clamped here; the result and alpha go to iy0.a with
     * colorSpace.
     */
    override fun h(x: Float, y: Float, z: Float, alpha: Float, colorSpace: dn1): Long {
        var l = xyzToLms[0] * x + xyzToLms[3] * y + xyzToLms[6] * z
        var m = xyzToLms[1] * x + xyzToLms[4] * y + xyzToLms[7] * z
        var s = xyzToLms[2] * x + xyzToLms[5] * y + xyzToLms[8] * z
        l = mq2.a(l)
        m = mq2.a(m)
        s = mq2.a(s)
        val resR = lmsToOklab[0] * l + lmsToOklab[3] * m + lmsToOklab[6] * s
        val resG = lmsToOklab[1] * l + lmsToOklab[4] * m + lmsToOklab[7] * s
        val resB = lmsToOklab[2] * l + lmsToOklab[5] * m + lmsToOklab[8] * s
        return iy0.a(resR, resG, resB, alpha, colorSpace)
    }

}
