/*
 * Deferred call on a key and value pair: invoke passes both to one of two static library functions
 * chosen by kind. Kind 0 goes to the push receiver companion and any other kind to
 * WebContentUtils. Nothing runs until invoke is called.
 */
package unnamed;

import com.braze.push.BrazePushReceiver;
import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

public final class LazyStringLookup implements Function0 {
    public final String key;
    public final String value;
    public final int kind;

    public LazyStringLookup(final String key, final String value, final int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    public final Object invoke() {
        return switch (kind) {
            case 0 -> BrazePushReceiver.Companion.e(key, value);
            default -> WebContentUtils.e(key, value);
        };
    }
}
