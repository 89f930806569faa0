/*
 * A zero-argument function whose mode, fixed at construction, chooses which static Braze call to
 * make and return. Each instance therefore always makes the same call.
 */
package unnamed;

import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction2 implements Function0 {
  public final int mode;

  public ProviderFunction2(int mode) {
      this.mode = mode;
  }

  @Override
  public final Object invoke() {
      switch (mode) {
          case 0:
              return BrazePushReceiver.Companion.c();
          case 1:
              return DefaultInAppMessageViewLifecycleListener.c();
          case 2:
              return com.braze.dispatch.c.a();
          case 3:
              return com.braze.triggers.actions.f.b();
          case 4:
              return com.braze.dispatch.h.a();
          // Every mode outside 0 to 4, negatives included, falls through to this call.
          default:
              return com.braze.models.response.m.i();
      }
  }
}
