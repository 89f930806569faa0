/*
 * Forwards lifecycle events to a wrapped listener through handlers found by inspecting the
 * listener's class. The constructor fetches the callback table for that class from the shared
 * ClassesInfoCache and builds it when absent. Each event then runs the matching handlers.
 */
package unnamed;



import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import java.util.HashMap;
import java.util.List;

@Deprecated
public final class ReflectiveLifecycleAdapter implements LifecycleEventObserver {
    public final ClassesInfoCache.CallbackInfo callbacks;
    public final PointerInputListener wrapped;

    public ReflectiveLifecycleAdapter(PointerInputListener pointerInputListener) {
        this.wrapped = pointerInputListener;
        ClassesInfoCache classesInfoCache = ClassesInfoCache.INSTANCE;
        Class<?> cls = pointerInputListener.getClass();
        ClassesInfoCache.CallbackInfo callbackInfo = (ClassesInfoCache.CallbackInfo) classesInfoCache.callbackMap.get(cls);
        // The cached table is reused for every instance of the same class; createInfo runs only on
        // a cache miss.
        callbackInfo = callbackInfo != null ? callbackInfo : classesInfoCache.createInfo(cls, null);
        this.callbacks = callbackInfo;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event2 event2) {
        HashMap hashMap = this.callbacks.handlerToEvent;
        List list = (List) hashMap.get(event2);
        PointerInputListener pointerInputListener = this.wrapped;
        // Handlers for the specific event run before those registered for ON_ANY.
        ClassesInfoCache.CallbackInfo.invokeCallbacks(list, lifecycleOwner, event2, pointerInputListener);
        ClassesInfoCache.CallbackInfo.invokeCallbacks((List) hashMap.get(Lifecycle.Event2.ON_ANY), lifecycleOwner, event2, pointerInputListener);
    }
}
