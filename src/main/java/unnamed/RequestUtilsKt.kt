/*
 * Image-request helpers: a precision check and resolution of an optional drawable id.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

@JvmField
val DEFAULT_INSTANCE = IntOption(0)

fun isPrecisionSatisfied(request: ImageRequest): Boolean = when (request.precision) {
    Precision.EXACT -> false
    Precision.INEXACT -> true
    // True when no size resolver is defined and the one in use is a DisplaySizeResolver, or when a
    // view target and a view size resolver share one non-null view; otherwise false.
    Precision.AUTOMATIC -> {
        if (request.defined.sizeResolver == null && request.sizeResolver is DisplaySizeResolver) {
            true
        } else {
            val target = request.target
            val sizeResolver = request.sizeResolver
            if (target is ViewTarget && sizeResolver is ViewSizeResolver) {
                target.getView() != null && target.getView() === sizeResolver.getView()
            } else false
        }
    }
}
/**
 * Null and 0 both give no drawable; a non-zero id that cannot be loaded is reported through
 * throwIllegalState.
 */
fun resolveDrawable(request: ImageRequest, integer: Int?): Drawable? {
    if (integer == null) return null
    if (integer == 0) return null
    val context: Context = request.context
    val resolvedDrawable = ListUtils2.getDrawable(context, integer)
    if (resolvedDrawable != null) return resolvedDrawable
    TinkParametersFunctions.throwIllegalState("Invalid resource ID: $integer")
    return null
}
