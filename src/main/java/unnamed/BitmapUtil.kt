/*
 * Creates a BitmapImage of a given size and config, choosing the bitmap factory by platform
 * version, and holds one shared composable lambda instance.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics

@JvmField
val sharedRandom = ComposableLambdaHolder(1779211265, SharedContentLambda(), false)

fun createBitmap(
    width: Int,
    height: Int,
    config: Int,
): BitmapImage {
    val colorSpace = ColorSpaceCatalog.defaultSpace
    val nativeConfig = BitmapConfigs.toConfig(config)
    // API 26 and up passes the catalog's default color space; older versions get the converted
    // native config, and alpha is then forced on.
    val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= 26) {
        BitmapApi26.create(width, height, config, colorSpace)
    } else {
        val bm = Bitmap.createBitmap(null as DisplayMetrics?, width, height, nativeConfig)
        bm.setHasAlpha(true)
        bm
    }
    return BitmapImage(bitmap)
}
