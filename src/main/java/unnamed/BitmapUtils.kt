/*
 * Computes a bitmap's byte size with a per-pixel fallback and tests for the hardware config.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build

object BitmapUtils {

    fun getBitmapByteSize(bitmap: Bitmap): Int {
        // Recycled bitmaps throw with their size and config rather than returning a byte count.
        if(bitmap.isRecycled) {
            val bitmapInfo = "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            throw IllegalStateException(bitmapInfo)
        }

        try {
            return bitmap.allocationByteCount
        } catch (e: Exception) {
            // If allocationByteCount throws, size is width times height times bytes per pixel: 100
            // x 50 RGB_565 gives 10000, and unlisted configs count 4.
            val bitmapConfig = bitmap.config
            val bytesPerPixel: Int = when {
                bitmapConfig == Bitmap.Config.ALPHA_8 -> 1
                bitmapConfig == Bitmap.Config.RGB_565 || bitmapConfig == Bitmap.Config.ARGB_4444 -> 2
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig == Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
            // Fall back to a size based on the bytes per pixel of the Bitmap.Config
            return bitmap.width * bitmap.height * bytesPerPixel
        }
    }

    /**
     * False below Android O or for a null config.
     */
    fun isHardwareConfig(config: Bitmap.Config?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
}
