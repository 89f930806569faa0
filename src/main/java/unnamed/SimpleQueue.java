/*
 * Minimal queue contract: offer adds an element, poll removes one, and isEmpty and clear report on
 * or empty the queue.
 */
package unnamed;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll();
}
