/*
 * Creates a paused CompositionRecomposer for a view and ties it to the view's lifecycle owner. Its
 * coroutine context combines the UI dispatcher for the calling thread, a PausableFrameClock when a
 * FrameClock is present, and a DurationScale. The recomposer is returned only when a lifecycle
 * owner is found; otherwise an error is recorded and throwNothing is called.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ViewCompositionStarter implements ViewRecomposerFactory {
    @Override
    public final CompositionRecomposer createRecomposer(View view) {
        LinkedHashMap entries = WindowRecomposerSupport.entries;
        CoroutineContext coroutineContext = kotlin.coroutines.e.h;
        LazyValue lazyValue = UiDispatchers.mainContext;
        CoroutineContext dispatcherContext;
        // The main thread uses the shared lazy main context. Any other thread must have its own
        // dispatcher in threadContext, or ErrorLog.fail is called.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatcherContext = (CoroutineContext) UiDispatchers.mainContext.getValue();
        } else {
            dispatcherContext = (CoroutineContext) UiDispatchers.threadContext.get();
            if (dispatcherContext == null) {
                ErrorLog.fail("no AndroidUiDispatcher for this thread");
                return null;
            }
        }
        CoroutineContext plus = dispatcherContext.plus(coroutineContext);
        FrameClock frameClock = plus.get(FrameClock.Key.KEY);
        PausableFrameClock pausableClock;
        if (frameClock != null) {
            // The wrapped clock starts with its latch inactive; the flag is set under the latch's
            // lock.
            pausableClock = new PausableFrameClock(frameClock);
            ListenerState listenerState = pausableClock.latch;
            synchronized (listenerState.lock) {
                listenerState.active = false;
                Unit unit = Unit.INSTANCE;
            }
        } else {
            pausableClock = null;
        }
        ObjectHolder holder = new ObjectHolder<>();
        DurationScale durationScale = plus.get(DurationScale.Key.KEY);
        // A default DurationScale is created only when the context lacks one, and only then is it
        // recorded in holder for the lifecycle observer.
        if (durationScale == null) {
            durationScale = new DefaultDurationScale();
            holder.value = durationScale;
        }
        // When no FrameClock exists, the context from kotlin.coroutines.e.h is added again in the
        // clock's place.
        CoroutineContext context = plus.plus(pausableClock != null ? pausableClock : coroutineContext).plus(durationScale);
        CompositionRecomposer recomposer = new CompositionRecomposer(context);
        synchronized (recomposer.stateLock) {
            recomposer.paused = true;
            Unit unit2 = Unit.INSTANCE;
        }
        JobScope scope = CoroutineUtils2.createScope(context);
        LifecycleHost owner = IntArrayPool.findLifecycleOwner(view);
        ViewLifecycle lifecycle = owner != null ? owner.getLifecycle() : null;
        if (lifecycle != null) {
            // The detach listener and lifecycle observer are registered only once a lifecycle is
            // found, so a missing owner leaves the view without either.
            view.addOnAttachStateChangeListener(new ViewDetachListener(view, recomposer));
            lifecycle.addObserver(new RecomposerLifecycleObserver(scope, pausableClock, recomposer, holder, view));
            return recomposer;
        }
        StateErrors.record("ViewTreeLifecycleOwner not found from " + view);
        CampaignBundleAdapter.throwNothing();
        return null;
    }
}
