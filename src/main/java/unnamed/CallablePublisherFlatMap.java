/*
 * Flattens a Publisher-to-Publisher mapping without a normal subscription when the source or the
 * mapped Publisher can produce its value synchronously through Callable. A null result from call
 * is treated as empty and completes the subscriber. Errors from call or the mapper are delivered
 * to the subscriber as onError. ScalarFlatMapPublisher applies the same steps to a value already
 * known at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class CallablePublisherFlatMap {

	/**
	 * Returns true whenever source is a Callable, because the subscriber has then been handled
	 * here by an error, a completion, a single value or an inner subscription. False means nothing
	 * was done and the caller must subscribe the normal way.
	 */
	public static<T, R> boolean subscribeScalarMapped(Publisher<T> source, Subscriber<? super R> subscriber, CurveFunction<? super T, ? extends Publisher<? extends R>> mapper) {
		if (source instanceof Callable) {
			Object t;
			
			try {
				t = ((Callable<T>)source).call();
			} catch (Throwable ex) {
				ErrorLogger.throwIfFatal(ex);
				SubscriberNotifier2.error(ex, subscriber);
				return true;
			}
			
			if (t == null) {
				SubscriberNotifier2.complete(subscriber);
				return true;
			}
			Publisher<? extends R> p;
			
			try {
				Object mapped = mapper.apply((T) t);
				// A null mapped publisher makes this throw, and the catch below delivers that as
				// an error.
				NullChecks.requireNonNull(mapped, "The mapper returned a null Publisher");
				p = (Publisher<? extends R>) mapped;
			} catch (Throwable ex) {
				ErrorLogger.throwIfFatal(ex);
				SubscriberNotifier2.error(ex, subscriber);
				return true;
			}
			
			// If the inner Publisher is also Callable, its value is taken directly. For example,
			// if the source yields 3 and the mapper returns a Callable publisher yielding "x", the
			// subscriber gets a SingleValueSubscription2 carrying "x" and the inner publisher is
			// never subscribed.
			if (p instanceof Callable) {
				Object r;
				
				try {
					r = ((Callable<R>)p).call();
				} catch (Throwable ex) {
					ErrorLogger.throwIfFatal(ex);
					SubscriberNotifier2.error(ex, subscriber);
					return true;
				}
				if (r == null) {
					SubscriberNotifier2.complete(subscriber);
					return true;
				}
				subscriber.onSubscribe(new SingleValueSubscription2<>(r, subscriber));
				return true;
			}
			// Otherwise the subscriber subscribes straight to the inner publisher, so its signals
			// arrive unchanged.
			p.subscribe(subscriber);
			return true;
		}
		return false;
	}
	

	/**
	 * The mapper runs again on every subscribeActual call, which means once per subscriber.
	 */
	public static final class ScalarFlatMapPublisher<T, R> extends FlowableBase<R> {
		
		public final T value;
		
		public final CurveFunction<? super T, ? extends Publisher<? extends R>> mapper;
		
		public ScalarFlatMapPublisher(T value, 
		CurveFunction<? super T, ? extends Publisher<? extends R>> mapper) {
			this.value = value;
			this.mapper = mapper;
		}
		
		@Override
		public final void subscribeActual(Subscriber<? super R> s) {
			Publisher<? extends R> p;
			
			try {
				Object mapped = mapper.apply(value);
				NullChecks.requireNonNull(mapped, "The mapper returned a null Publisher");
				p = (Publisher<? extends R>) mapped;
			} catch (Throwable e) {
				SubscriberNotifier2.error(e, s);
				return;
			}
			
			if (p instanceof Callable) {
				Object t;
				
				try {
					t = ((Callable<R>)p).call();
				} catch (Throwable ex) {
					ErrorLogger.throwIfFatal(ex);
					SubscriberNotifier2.error(ex, s);
					return;
				}
				
				if (t == null) {
					SubscriberNotifier2.complete(s);
					return;
				}
				
				s.onSubscribe(new SingleValueSubscription2<>(t, s));
				
			} else {
				p.subscribe(s);
			}
		}
	}
}
