/*
 * Deferred lookup of a key, chosen by t. With 0, it passes a Bundle target and the key to
 * BrazeNotificationPayload's companion. Any other value passes the target and key to a
 * CachedConfigurationProvider static method. The Bundle cast throws if the target does not match.
 */
package unnamed;

import android.os.Bundle;

import com.braze.configuration.CachedConfigurationProvider;
import com.braze.models.push.BrazeNotificationPayload;

import kotlin.jvm.functions.Function0;

public final class LazyProperty implements Function0 {
    public final String key;
    public final int t;
    public final Object target;

    public LazyProperty(String key, Object target, int i) {
        this.t = i;
        this.key = key;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.t) {
            case 0:
                return BrazeNotificationPayload.Companion.a((Bundle) this.target, this.key);
            default:
                {
                    String key = this.key;
                    return CachedConfigurationProvider.d(this.target, key);
                }
        }
    }
}
