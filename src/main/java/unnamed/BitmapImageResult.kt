/*
 * Serves a Bitmap already in memory to Coil as a fetch result. The Factory builds one fetcher for
 * each Bitmap request, keeping the bitmap and the request Options. fetch wraps the bitmap in a
 * BitmapDrawable using the request context's resources, marked unsampled and sourced from memory.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

class BitmapImageResult(
    val bitmap: Bitmap,
    val request: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        return DrawableResult(
            drawable = BitmapDrawable(request.context.resources, bitmap),
            isSampled = false,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<Bitmap> {
        override fun create(
            data: Bitmap,
            options: Options,
            imageLoader: ImageLoader,
        ): Fetcher = BitmapImageResult(
            bitmap = data,
            request = options,
        )
    }
}
