/*
 * Wraps one of two static calls as a no-argument function, so the call runs only when invoke is
 * called.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.braze.ui.actions.UriAction;

import kotlin.jvm.functions.Function0;

public final class BrazeDeferredCall implements Function0 {
    public final int kind;
    public final Object second;
    public final Comparable first;

    public BrazeDeferredCall(final Comparable cp, final Object second, final int kind) {
        this.kind = kind;
        this.first = cp;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes first as a Uri and second as a Bundle to UriAction.g; any other kind
        // passes both as Strings to h.a. A kind that does not match the stored types throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                return UriAction.g((Uri) this.first, (Bundle) this.second);
            }
            default: {
                return com.braze.communication.dust.h.a((String) this.first, (String) this.second);
            }
        }
    }
}
