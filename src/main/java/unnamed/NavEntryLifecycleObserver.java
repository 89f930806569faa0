/*
 * Keeps an androidx.navigation.c in step with the lifecycle it observes. On each event it stores
 * the event's target state on the controller in q. When c_3 is set, it also pushes the same state
 * into k of every androidx.navigation.b held in g_3 and calls c() on each.
 */
package unnamed;



import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class NavEntryLifecycleObserver implements LifecycleEventObserver {
  public final androidx.navigation.c controller;

  public NavEntryLifecycleObserver(androidx.navigation.c controller) {
      this.controller = controller;
  }

  @Override
  public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
      Lifecycle.State targetState = event.getTargetState();
      androidx.navigation.c controller = this.controller;
      controller.q = targetState;
      // While c_3 is null, only the controller's q changes, and the entries keep their previous
      // state.
      if (controller.c_3 != null) {
          // iterate over a copy of the entries
          Iterator it = CollectionsKt.h0(controller.g_3).iterator();
          while (it.hasNext()) {
              androidx.navigation.b entry = (androidx.navigation.b) it.next();
              // Each entry's k is assigned before its c() runs, so c() sees the new state.
              entry.k = event.getTargetState();
              entry.c();
          }
      }
  }
}
