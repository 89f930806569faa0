/*
 * Emits each element of a List to one observer, then completes. It supports a synchronous fused
 * mode where the consumer pulls values with poll instead of having them pushed. subscribeActual
 * and ListSubscription share the iterator: the push loop and poll both advance it. A cancelled
 * flag set by dispose is checked between steps.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListObservable<T> extends BaseObservable<T> {
   public final List items;

   public ListObservable(List list) {
      this.items = list;
   }

   @Override
   public final void subscribeActual(RxObserver<? super T> observer) {
      // Each step that touches the list or iterator is wrapped on its own, so a failing iterator()
      // or hasNext() becomes an error signal rather than a thrown exception. The throwable first
      // goes through ErrorLogger.throwIfFatal.
      Iterator iterator;
      try {
         iterator = this.items.iterator();
      } catch (Throwable e) {
         ErrorLogger.throwIfFatal(e);
         EmptyDisposable.error(e, observer);
         return;
      }

      boolean hasNext;
      try {
         hasNext = iterator.hasNext();
      } catch (Throwable e) {
         ErrorLogger.throwIfFatal(e);
         EmptyDisposable.error(e, observer);
         return;
      }

      // An empty list completes at once, with no subscription object and no onNext.
      if (!hasNext) {
         EmptyDisposable.complete(observer);
         return;
      }

      ListObservable.ListSubscription<T> subscription = new ListObservable.ListSubscription<>(observer, iterator);
      observer.onSubscribe(subscription);
      // If the observer asked for fusion in onSubscribe, it pulls items through poll, so pushing
      // here too would deliver items twice.
      if (subscription.fusionRequested) {
         return;
      }

      while(true) {
         if (subscription.cancelled) {
            return;
         }

         T item;
         try {
            // A null element is an error: requireNonNull throws, and the catch below turns that
            // into onError.
            item = subscription.iterator.next();
            NullChecks.requireNonNull(item, "The iterator returned a null value");
         } catch (Throwable e) {
            ErrorLogger.throwIfFatal(e);
            subscription.downstream.onError(e);
            return;
         }

         subscription.downstream.onNext(item);
         // Cancellation is checked again after onNext, because the observer may have disposed
         // inside that call.
         if (subscription.cancelled) {
            return;
         }

         try {
            hasNext = subscription.iterator.hasNext();
         } catch (Throwable e) {
            ErrorLogger.throwIfFatal(e);
            subscription.downstream.onError(e);
            return;
         }

         // For a two-item list this loop sends onNext twice, finds hasNext false and sends
         // onComplete, unless the observer disposed first.
         if (!hasNext) {
            if (!subscription.cancelled) {
               subscription.downstream.onComplete();
            }

            return;
         }
      }
   }

   public static final class ListSubscription<T> extends NoOfferBase<T> {
      /**
       * volatile so a dispose from another thread is seen by the emit loop.
       */
      public volatile boolean cancelled;
      public boolean empty;
      public boolean fusionRequested;
      public final RxObserver<? super T> downstream;
      public final Iterator<? extends T> iterator;
      /**
       * started lets the first poll skip hasNext, since subscribeActual already saw that a first
       * element exists.
       */
      public boolean started;

      public ListSubscription(RxObserver<? super T> downstream, Iterator<? extends T> iterator) {
         this.downstream = downstream;
         this.iterator = iterator;
      }

      @Override
      public final void clear() {
         // In fused mode clearing only marks the queue empty; the iterator is not advanced
         // further.
         this.empty = true;
      }

      @Override
      public final void dispose() {
         this.cancelled = true;
      }

      @Override
      public final boolean isEmpty() {
         return this.empty;
      }

      /**
       * Returns null once exhausted and latches empty, so later polls return null without touching
       * the iterator. The first call takes next() directly, and later calls check hasNext() first.
       */
      @Override
      public final T poll() {
         if (this.empty) {
            return null;
         } else {
            boolean wasStarted = this.started;
            Iterator<? extends T> source = this.iterator;
            if (wasStarted) {
               if (!source.hasNext()) {
                  this.empty = true;
                  return null;
               }
            } else {
               this.started = true;
            }

            T item = source.next();
            NullChecks.requireNonNull(item, "The iterator returned a null value");
            return item;
         }
      }

      @Override
      public final int requestFusion(int mode) {
         // Answers 1 when the requested mode includes synchronous fusion, otherwise 0.
         if ((mode & 1) != 0) {
            // This flag makes subscribeActual stop after onSubscribe and leave delivery to poll.
            this.fusionRequested = true;
            return 1;
         }
         return 0;
      }
   }
}
