/*
 * Turns a vector converter for values of T into a vectorized spec.
 */
package unnamed

interface AnimatableFactory<T> {
    fun <V: AnimVector> createAnimatable(converter: VectorConverter<T, V>): VectorizedSpec<V>
}
