/*
 * Declares an empty generic interface that carries only its type parameter T.
 */
package unnamed;

public interface GenericMarker<T> { }
