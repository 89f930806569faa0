/*
 * Color and URL helpers. The sRGB curves feed blendColor, which mixes ARGB ints in linear light.
 * packFloatBits puts a float's raw bits under a type word, and the colorLong extensions use 1 shl
 * 32, which checkSpecified accepts. The URL builders extend a UrlBuilder base and finish through
 * AppUrlHelper.buildLanguageUrl.
 */
@file:JvmName("ColorUtils")

package unnamed

import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp

import java.net.URLEncoder
import kotlin.math.pow

/**
 * Each value is the Compose VectorConverter of the type on its right, whatever its name says.
 */
val rgbVectorConverter = Float.VectorConverter
val hslVectorConverter = Int.VectorConverter
val hsvVectorConverter = Dp.VectorConverter
val labVectorConverter = DpOffset.VectorConverter
val xyzVectorConverter = IntOffset.VectorConverter
val oklabVectorConverter = IntSize.VectorConverter
val ratioVectorConverter = Rect.VectorConverter
val offsetVectorConverter = Offset.VectorConverter
val sizeVectorConverter = Size.VectorConverter

/**
 * Linear below 0.04045; otherwise, for example, 0.5 gives ((0.5 + 0.055) / 1.055)^2.4, about
 * 0.214.
 */
fun srgbToLinear(c: Float): Float {
    return if (c <= 0.04045f) {
        c / 12.92f
    } else {
        ((c + 0.055f) / 1.055f).pow(2.4f)
    }
}

/**
 * Inverse of srgbToLinear: 0.214 returns to about 0.5.
 */
fun linearToSrgb(c: Float): Float {
    return if (c <= 0.0031308f) {
        c * 12.92f
    } else {
        (c.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f.toDouble() - 0.055f.toDouble()).toFloat()
    }
}

/**
 * Throws IllegalStateException through error(); anything packed with space 1 shl 32 has bit 32 set
 * and passes.
 */
fun checkSpecified(packedValue: Long) {
    // The unit type lives in bits 32..39; zero means unspecified
    if ((packedValue and 0xff00000000L) == 0L) {
        error("Cannot perform operation for Unspecified type.")
    }
}

/**
 * Alpha mixes directly, while RGB is decoded to linear light, mixed and re-encoded. Black to
 * opaque white at 0.5 gives linear 0.5 per channel, which encodes to about 0.735 and rounds to 188
 * (0xBC), not 128.
 */
fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
    if (startColor == endColor) return startColor
    if (fraction <= 0.0f) {
        return startColor
    }
    if (fraction >= 1.0f) {
        return endColor
    }

    val sA = ((startColor shr 24) and 255) / 255.0f
    val sR = srgbToLinear(((startColor shr 16) and 255) / 255.0f)
    val sG = srgbToLinear(((startColor shr 8) and 255) / 255.0f)
    val sB = srgbToLinear((startColor and 255) / 255.0f)

    val eR = srgbToLinear(((endColor shr 16) and 255) / 255.0f)
    val eG = srgbToLinear(((endColor shr 8) and 255) / 255.0f)
    val eB = srgbToLinear((endColor and 255) / 255.0f)

    val eA = ((endColor shr 24) and 255) / 255.0f

    val fA = lerp(sA, eA, fraction)
    val fR = lerp(sR, eR, fraction)
    val fG = lerp(sG, eG, fraction)
    val fB = lerp(sB, eB, fraction)

    val finalR = linearToSrgb(fR) * 255.0f
    val finalG = linearToSrgb(fG) * 255.0f
    val finalB = linearToSrgb(fB) * 255.0f

    // An opaque result sets bit 31 after the shift below, so the Int is negative.
    val finalA = Math.round(fA * 255.0f)

    return (finalA shl 24) or
            (Math.round(finalR) shl 16) or
            (Math.round(finalG) shl 8) or
            Math.round(finalB)
}

/**
 * from is appended only when non-null, and language goes on to buildLanguageUrl.
 */
fun vodDetailUrl(mediaId: Int, from: String?, language: String?): String {
    val baseUrl = StringBuilder(UrlBuilder.build("/api/mobile?r=/vod/detail")).append("&product_id=")
    baseUrl.append(mediaId)
    var url = baseUrl.toString()

    if (from != null) {
        url = url + "&from=" + from
    }

    return AppUrlHelper.buildLanguageUrl(url, language)
}

fun searchUrl(pageNumber: Int, keywords: List<String>): String {
    val hasMicroDrama = if (BaseApplication.hasMicroDrama) 1 else 0
    val sb = StringBuilder(UrlBuilder.build("/api/mobile?r=/search/video"))
    sb.append("&limit=18&page=")
    sb.append(pageNumber)
    sb.append("&has_micro_drama=")
    sb.append(hasMicroDrama)

    var url = sb.toString()

    val size = keywords.size
    // Keywords become repeated URL-encoded keyword[] parameters in list order, so ["a b", ""] adds
    // only &keyword[]=a+b.
    for (i in 0 until size) {
        // Empty keywords are skipped.
        if (!StringUtils2.isEmpty(keywords[i])) {
            url = url + "&keyword[]=" + URLEncoder.encode(keywords[i])
        }
    }

    return AppUrlHelper.buildLanguageUrl(url, null)
}

/**
 * 3 packs as 0x1_4040_0000: the type word 1 shl 32 plus the bits of 3.0f.
 */
fun Int.colorLongFromInt(): Long {
    return packFloatBits(toFloat(), 4294967296L)
}

// Puts the raw float bits into the low 32 bits and the type word into the high bits
fun packFloatBits(
    value: Float,
    space: Long,
): Long {
    // The mask stops the sign extension of negative floats from overwriting the type word.
    val bits = java.lang.Float.floatToRawIntBits(value).toLong()
    return space or (bits and 4294967295L)
}

fun Double.colorLongFromDouble(): Long {
    return packFloatBits(this.toFloat(), 4294967296L)
}
