/*
 * Abstract generic type over V and E that declares no members of its own.
 */
package unnamed;

public abstract class Either<V, E> {
}
