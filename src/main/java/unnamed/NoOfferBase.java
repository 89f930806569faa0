/*
 * Base for CombinedSource types whose offer always throws UnsupportedOperationException.
 */
package unnamed;

public abstract class NoOfferBase<T> implements CombinedSource<T> {
    
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
