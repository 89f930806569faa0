/*
 * Supplies a square size for any request, with both sides taken from the larger display dimension,
 * so a 1080x2400 screen yields 2400x2400 pixels. Equality and hash follow the context.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics

class DisplayMemoryCacheFactory(val context: Context) : ValueSupplier {

    override fun provide(request: SizeRequest): Any {
        val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val maxDimension = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension2.Pixels(maxDimension)
        return Size(
            dimension,
            dimension
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is DisplayMemoryCacheFactory && context == other.context)
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
