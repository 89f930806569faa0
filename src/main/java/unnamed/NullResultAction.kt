/*
 * Singleton no-argument function that always returns null.
 */
package unnamed

object NullResultAction : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
