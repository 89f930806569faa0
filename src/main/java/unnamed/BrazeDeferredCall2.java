/*
 * Deferred call over one string: type 0 returns Braze.f1(str), and any other type returns
 * BrazeNotificationUtils.j0(str).
 */
package unnamed;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeDeferredCall2 implements Function0 {
  public final int type;
  public final String str;

  public BrazeDeferredCall2(String str, int i) {
    this.type = i;
    this.str = str;
  }

  @Override
  public final Object invoke() {
    int i = type;
    String str = this.str;
    switch (i) {
      case 0:
        return Braze.f1(str);
      default:
        return BrazeNotificationUtils.j0(str);
    }
  }
}
