/*
 * A function object that builds a new ScopedInstanceStore on every invocation.
 */
package unnamed

object ObjectFactory : () -> ScopedInstanceStore {
    override fun invoke() = ScopedInstanceStore()
}
