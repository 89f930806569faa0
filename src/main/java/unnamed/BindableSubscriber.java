/*
 * Marker subtype of BaseSubscriber that adds no methods of its own.
 */
package unnamed;

public interface BindableSubscriber extends BaseSubscriber {}
