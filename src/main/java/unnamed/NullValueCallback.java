/*
 * ValueCallback that casts the delivered result to Void and discards it.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class NullValueCallback implements ValueCallback {
  @Override
  public final void onReceiveValue(Object result) {
    Void value = (Void) result;
  }
}
