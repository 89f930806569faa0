/*
 * Stores a key, an argument and a kind, and invoke uses the kind to pick one of three Braze calls.
 * Kinds 0 and 1 cast the argument to String and pass the key first. Any other kind passes the
 * argument uncast and the key second, so a non-String argument only works there.
 */
package unnamed;

import com.braze.configuration.CachedConfigurationProvider;
import com.braze.push.BrazeFirebaseMessagingService;

import kotlin.jvm.functions.Function0;

public final class DeferredCall3 implements Function0 {

  public final int kind;
  public final String key;
  public final Object arg;

  public DeferredCall3(String key, Object arg, int kind) {
    this.kind = kind;
    this.key = key;
    this.arg = arg;
  }

  @Override
  public final Object invoke() {
    int buildCounter = this.kind;
    Object value = this.arg;
    String key = this.key;
    switch (buildCounter) {
      case 0:
        return BrazeFirebaseMessagingService.Companion.h(key, (String) value);
      case 1:
        return com.braze.images.a.a(key, (String) value);
      default:
        return CachedConfigurationProvider.b(value, key);
    }
  }
}
