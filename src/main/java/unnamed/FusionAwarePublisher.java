/*
 * Queue that can agree a fusion mode with its consumer through requestFusion.
 */
package unnamed;

public interface FusionAwarePublisher<T> extends SimpleQueue<T> {
    int requestFusion(final int n);
}
