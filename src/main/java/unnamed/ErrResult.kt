/*
 * Error branch of Either; equality, hash code and the "Err(...)" text depend only on value.
 */
package unnamed

class ErrResult<E>(val value: E) : Either<Any?, E>() {
  override fun equals(other: Any?): Boolean = other is ErrResult<*> && value == other.value
  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String = "Err($value)"
}
