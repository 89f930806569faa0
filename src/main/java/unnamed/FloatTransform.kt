/*
 * Single-method interface that maps one float to another float.
 */
package unnamed

interface FloatTransform {
    fun transform(value: Float): Float
}
