package unnamed

object ObjectUtils {
    @JvmStatic
    fun newDefaultInstance(): DefaultInstance = DefaultInstance(null)

    @JvmStatic
    fun identityHexString(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

    @JvmStatic
    fun toIntRect(rect: FocusRect): IntRectangle =
        IntRectangle(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))

    @JvmStatic
    fun continuationToString(o: Continuation2<*>): String {
        if (o is SelfDescribingContinuation) return o.toString()
        // If toString throws, the class name plus identity hash is used instead.
        return runCatching { "$o@${identityHexString(o)}" }.getOrElse { "${o.javaClass.name}@${identityHexString(o)}" }
    }
}
