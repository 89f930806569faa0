/*
 * Each invoke ignores its argument, builds a new PlaybackLifecycleObserver around the stored
 * callback, and passes it to the stored owner's lifecycle through a. It then returns a
 * LifecycleEffects.ObserverDisposer built from that owner and observer.
 */
package unnamed;


import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

public final class LifecycleObserverFunction implements Function1 {

   public final LifecycleOwner lifecycleOwner;
   public final PlaybackLifecycle callback;

   public LifecycleObserverFunction(LifecycleOwner owner, PlaybackLifecycle callback) {
      this.lifecycleOwner = owner;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object obj) {
      // A fresh observer is made on every call, so no observer is shared between invocations.
      PlaybackLifecycleObserver observer = new PlaybackLifecycleObserver(callback);
      LifecycleOwner owner = this.lifecycleOwner;
      owner.getLifecycle().a(observer);
      return new LifecycleEffects.ObserverDisposer(owner, observer);
   }
}
