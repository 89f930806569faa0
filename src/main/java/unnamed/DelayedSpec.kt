/*
 * For each converter, builds the delegate's vectorized spec and wraps it in a
 * DelayedVectorizedSpec with delayMillis. Two specs are equal only when both the delay and the
 * delegate match.
 */
package unnamed

/**
 * Spec that holds the wrapped spec back by [delayMillis].
 */
class DelayedSpec<T>(
    delegate: BaseAnimatableFactory<T>,
    @JvmField val delayMillis: Long
) : AnimatableFactory<T> {

    @JvmField
    val delegate: AnimatableFactory<T> = delegate

    override fun <V : VectorValue> createAnimatable(
        converter: ValueConverter<T, V>
    ): VectorizedSpec<V> {
        return DelayedVectorizedSpec(
            delegate.createAnimatable(
                converter
            ),
            delayMillis
        )
    }

    /**
     * Any value that is not a DelayedSpec returns false early. Otherwise both the delay and the
     * delegate must be equal.
     */
    override fun equals(other: Any?): Boolean {
        val uv: Boolean
        val delayedSpec = other as? DelayedSpec<*>
        uv = if (delayedSpec == null) {
            return false
        } else {
            delayedSpec.delayMillis == delayMillis && delayedSpec.delegate == delegate
        }
        return uv
    }

    /**
     * Combines the same two fields that equals compares, delegate first and then delay, so equal
     * specs share a hash.
     */
    override fun hashCode(): Int {
        val result = delegate.hashCode()
        return result * 31 + delayMillis.hashCode()
    }
}
