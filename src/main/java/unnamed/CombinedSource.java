/*
 * Combines a fused-aware publisher and a disposable into one type, with no methods of its own.
 */
package unnamed;

public interface CombinedSource<T> extends FusedAwarePublisher<T>, Disposable3 {
}
