/*
 * Maps the BT.2020 HLG and PQ specs to the platform's named ColorSpace objects. Any other spec,
 * including an unknown one, yields null.
 */
package unnamed

import android.graphics.ColorSpace

fun toColorSpace(spec: ColorSpaceSpec): ColorSpace? {
    if (spec == ColorSpaceSpecs.bt2020Hlg) {
        return ColorSpace.get(ColorSpace.Named.BT2020_HLG)
    }
    if (spec == ColorSpaceSpecs.bt2020Pq) {
        return ColorSpace.get(ColorSpace.Named.BT2020_PQ)
    }
    return null
}
