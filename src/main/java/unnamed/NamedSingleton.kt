/*
 * Two singleton states whose string form is the simple class name and whose hash follows that
 * string.
 */
package unnamed

sealed class NamedSingleton {
    final override fun hashCode() = toString().hashCode()
    final override fun toString(): String {
        return this::class.simpleName!!
    }

    object Idle : NamedSingleton()
    object Active : NamedSingleton()
}
