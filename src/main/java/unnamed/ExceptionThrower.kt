/*
 * Helpers that throw IllegalArgumentException or IllegalStateException with the given message;
 * both return Nothing.
 */
package unnamed

object ExceptionThrower {

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String): Nothing {
        throw IllegalStateException(message)
    }
}
