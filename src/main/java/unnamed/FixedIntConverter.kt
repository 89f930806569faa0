package unnamed

/**
 * A [PropertyMapper] that maps every property to a [FixedDurationSpec] built from [value].
 */
class FixedIntConverter<T> internal constructor(val value: Int) : PropertyMapper<T> {

  /**
   * The property is ignored; every property gets the same FixedDurationSpec(value).
   */
  override fun <V : AnimationVector> mapProperty(property: TypeInfo<T, V>): VectorizedDurationSpec<V> {
    return FixedDurationSpec(value)
  }

  /**
   * Equality depends only on value, so converters with the same value are equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is FixedIntConverter<*> && other.value == value
  }

  override fun hashCode(): Int = value.hashCode()
}
