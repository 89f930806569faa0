/*
 * Saves a GIF drawable by writing the byte data held by its frame loader's decoder to the target
 * file, and reports SOURCE as its encode strategy. The companion also holds two static helpers
 * unrelated to encoding. fillAdDetails copies a player ad's fields into AdDetails, multiplying
 * durations by 1000. invertMatrix inverts a 4x4 float matrix through twelve 2x2 minors.
 */
package unnamed

import android.util.Log
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.VastAdData
import java.io.File
import java.io.IOException

public class GifDrawableEncoder : ResourceEncoder<GifDrawable> {
    override fun encode(
        resource: Resource<GifDrawable>,
        file: File,
        options: Options,
    ): Boolean {
        val drawable = resource.get()
        var success = false
        try {
            // asReadOnlyBuffer shares the bytes but keeps its own position, so writing it out
            // leaves the decoder buffer's position unchanged.
            ByteBufferUtil.toFile(drawable.state.frameLoader.gifDecoder.data.asReadOnlyBuffer(), file)
            // Reached only if the write returned. An IOException keeps the result false and is
            // logged only when WARN is loggable for the tag.
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Failed to encode GIF drawable data", e)
            }
        }
        return success
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    companion object {
        private const val TAG = "GifEncoder"

        /**
         * Copies the properties of [ad] and of its VAST or IMA data into [details].
         * Durations are stored in milliseconds.
         */
        @JvmStatic
        fun fillAdDetails(details: AdDetails, ad: Ad) {
            details.isLinear = ad.isLinear
            details.width = ad.width
            details.height = ad.height
            details.id = ad.id
            details.mediaFileUrl = ad.mediaFileUrl
            details.clickThroughUrl = ad.clickThroughUrl
            // These four fields come from ad.data and become null when the ad has no data.
            details.bitrate = ad.data?.bitrate
            details.minBitrate = ad.data?.minBitrate
            details.maxBitrate = ad.data?.maxBitrate
            details.mimeType = ad.data?.mimeType
            // The VAST and IMA branches test the data separately. Fields belonging to a branch
            // that does not run keep their previous values and are not cleared.
            if (ad.data is VastAdData) {
                val vastData = ad.data as VastAdData
                details.title = vastData.adTitle
                details.adSystemName = vastData.adSystem?.name
                details.adSystemVersion = vastData.adSystem?.version
                // The number of wrapper ad ids; null rather than 0 when the list is absent.
                details.wrapperAdsCount = vastData.wrapperAdIds?.size
                details.description = vastData.adDescription
                details.advertiserId = vastData.advertiser?.id
                details.advertiserName = vastData.advertiser?.name
                details.apiFramework = vastData.apiFramework
                details.creativeAdId = vastData.creative?.adId
                details.creativeId = vastData.creative?.id
                details.universalAdIdRegistry = vastData.creative?.universalAdId?.idRegistry
                details.universalAdIdValue = vastData.creative?.universalAdId?.value
                details.codec = vastData.codec
                // Multiplied by 1000, so 30 becomes 30000; stays null when absent.
                details.minSuggestedDuration = vastData.minSuggestedDuration?.let { it.toLong() * 1000L }
                details.pricingCurrency = vastData.pricing?.currency
                details.pricingModel = vastData.pricing?.model
                details.pricingValue = vastData.pricing?.value?.toLong()
                details.surveyType = vastData.survey?.type
                details.surveyUri = vastData.survey?.uri
            }
            if (ad.data is ImaAdData) {
                details.dealId = (ad.data as ImaAdData).dealId
            }
            // Only linear ads set the duration and skip fields. For example, a duration of 12.5
            // gives 12500, and skippableAfter 5 gives skipAfter 5000.
            if (ad is LinearAd) {
                details.duration = (ad.duration * 1000).toLong()
                // Any non-null skippableAfter, including 0, marks the ad as skippable.
                details.skippable = ad.skippableAfter != null
                details.skipAfter = ad.skippableAfter?.let { (it * 1000).toLong() }
            }
        }

        /**
         * Inverts the 4x4 matrix in [matrix] into [inverse].
         * Returns false if an array is too short or the matrix is singular; [inverse] is then left unchanged.
         */
        @JvmStatic
        fun invertMatrix(matrix: FloatArray, inverse: FloatArray): Boolean {
            // Arrays shorter than 16 return false without writing anything; elements past index 15
            // are ignored.
            if (matrix.size >= 16 && inverse.size >= 16) {
                val m00 = matrix[0]
                val m01 = matrix[1]
                val m02 = matrix[2]
                val m03 = matrix[3]
                val m10 = matrix[4]
                val m11 = matrix[5]
                val m12 = matrix[6]
                val m13 = matrix[7]
                val m20 = matrix[8]
                val m21 = matrix[9]
                val m22 = matrix[10]
                val m23 = matrix[11]
                val m30 = matrix[12]
                val m31 = matrix[13]
                val m32 = matrix[14]
                val m33 = matrix[15]
                // b00 to b05 are the 2x2 determinants pairing elements 0 to 3 with 4 to 7 over
                // each pair of columns, and b06 to b11 do the same for 8 to 11 with 12 to 15. The
                // determinant and all sixteen cofactors are built from them.
                val b00 = m00 * m11 - m01 * m10
                val b01 = m00 * m12 - m02 * m10
                val b02 = m00 * m13 - m03 * m10
                val b03 = m01 * m12 - m02 * m11
                val b04 = m01 * m13 - m03 * m11
                val b05 = m02 * m13 - m03 * m12
                val b06 = m20 * m31 - m21 * m30
                val b07 = m20 * m32 - m22 * m30
                val b08 = m20 * m33 - m23 * m30
                val b09 = m21 * m32 - m22 * m31
                val b10 = m21 * m33 - m23 * m31
                val b11 = m22 * m33 - m23 * m32
                // Expands to b00*b11 - b01*b10 + b02*b09 + b03*b08 - b04*b07 + b05*b06. For the
                // identity matrix only b00 and b11 are 1, so det is 1.
                val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
                // Only an exactly zero determinant counts as singular, and in that case inverse is
                // not written at all.
                if (det != 0.0f) {
                    val invDet = 1.0f / det
                    // Each entry is a signed cofactor scaled by invDet. For example, a diagonal of
                    // 2s gives det 16 and entry 0 as 2*4/16 = 0.5.
                    inverse[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * invDet
                    inverse[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet
                    inverse[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * invDet
                    inverse[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet
                    val negM10 = -m10
                    inverse[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet
                    inverse[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * invDet
                    val negM30 = -m30
                    inverse[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet
                    inverse[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * invDet
                    inverse[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * invDet
                    inverse[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet
                    inverse[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * invDet
                    inverse[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * invDet
                    inverse[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet
                    inverse[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * invDet
                    inverse[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet
                    inverse[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * invDet
                }
                // True exactly when the entries above were written.
                return !(det == 0.0f)
            }
            return false
        }
    }
}
