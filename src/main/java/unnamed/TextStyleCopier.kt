/*
 * Produces a copy of an le7 in which each argument either overrides the matching source field or,
 * when left at its unset marker, keeps that field. The unset markers are Int.MIN_VALUE for
 * textAlign, textDirection and hyphens, null for the object arguments, zero for lineBreak, and a
 * lineHeight with zero in bits 32 to 39. If no argument would change anything, the original
 * instance is returned, so callers can compare by identity to detect no change.
 */
package unnamed

object TextStyleCopier {
    /**
     * Compared with the masked lineHeight bits; a zero result means lineHeight was left unset.
     */
    @JvmField
    val unsetInt = 0
    @JvmField
    val defaultSpan = TextUnitDefaults.unspecified

    @JvmStatic
    fun copyStyle(
        sourceStyle: le7,
        textAlign: Int,
        textDirection: Int,
        lineHeight: Long,
        textIndent: IndentSpec?,
        platformStyle: PlatformSpec?,
        lineHeightStyle: PairValue?,
        lineBreak: Int,
        hyphens: Int,
        textMotion: SessionInfo?
    ): le7 {
        // Fast path: each argument is unset or equal to its source field, so no new object is
        // needed.
        if ((textAlign == Int.MIN_VALUE || textAlign == sourceStyle.a)
            && ((lineHeight and 0xff00000000L) == unsetInt.toLong()
                    || TextUnitDefaults.isSameType(lineHeight, sourceStyle.c))
            && (textIndent == null || textIndent == sourceStyle.d)
            && (textDirection == Int.MIN_VALUE || textDirection == sourceStyle.b)
            && (platformStyle == null || platformStyle == sourceStyle.e)
            && (lineHeightStyle == null || lineHeightStyle == sourceStyle.f)
            && (lineBreak == 0 || lineBreak == sourceStyle.g)
            && (hyphens == Int.MIN_VALUE || hyphens == sourceStyle.h)
            && (textMotion == null || textMotion == sourceStyle.i)
        ) {
            return sourceStyle
        }
        return le7(
            if (textAlign == Int.MIN_VALUE) {
                sourceStyle.a
            } else {
                textAlign
            },
            if (textDirection == Int.MIN_VALUE) {
                sourceStyle.b
            } else {
                textDirection
            },
            if ((lineHeight and 0xff00000000L) == unsetInt.toLong()) {
                sourceStyle.c
            } else {
                lineHeight
            },
            textIndent ?: sourceStyle.d,
            if (sourceStyle.e != null && platformStyle == null) {
                sourceStyle.e
            } else {
                platformStyle
            },
            lineHeightStyle ?: sourceStyle.f,
            if (lineBreak == 0) {
                sourceStyle.g
            } else {
                lineBreak
            },
            if (hyphens == Int.MIN_VALUE) {
                sourceStyle.h
            } else {
                hyphens
            },
            textMotion ?: sourceStyle.i
        )
    }
}
