package unnamed

import android.graphics.drawable.Drawable

/**
 * The result of a failed image request.
 *
 * @param drawable The drawable of this result, if any.
 * @param request The [ImageRequest] that created this result.
 * @param throwable The error that caused the request to fail.
 */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable
) : ImageResult() {

    /**
     * Equality uses drawable, request and throwable. hashCode combines the same three fields, so
     * equal results hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ErrorResult &&
            drawable == other.drawable &&
            request == other.request &&
            throwable == other.throwable
    }

    /**
     * A null drawable contributes 0, and each later field multiplies the total by 31 first.
     */
    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
