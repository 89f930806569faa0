/*
 * Sets the flagKey semantics property to Unit on every receiver it is applied to.
 */
package unnamed

object SemanticsPropertySetter : LambdaBase<Unit>(1), (SemanticsReceiver) -> Unit {
    override fun invoke(p1: SemanticsReceiver) {
        val key = SemanticsPropertyKeys2.flagKey
        val value = Unit
        p1.set(key, value)
    }
}
