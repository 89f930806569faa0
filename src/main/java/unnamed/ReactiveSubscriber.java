/*
 * Subtype of the Reactive Streams Subscriber that declares no methods of its own.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface ReactiveSubscriber<T> extends Subscriber<T> {
}
