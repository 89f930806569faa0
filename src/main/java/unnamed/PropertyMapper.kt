/*
 * Extends TypedSpec with a converter-driven method returning t5a<V>.
 */
package unnamed

interface PropertyMapper<T> : TypedSpec<T> {

    fun <V : so> mapProperty(converter: TypeConverter<T, V>): t5a<V>
}
