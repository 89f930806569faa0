/*
 * Generic callback interface that receives a single value of type T.
 */
package unnamed;

public interface ValueUpdater<T> {
    void update(T value);
}
