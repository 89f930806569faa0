/*
 * Defers a Braze receiver call on an Intent. invoke sends the stored intent to the boot receiver
 * for kind 0 and to the push receiver companion for any other kind.
 */
package unnamed;

import android.content.Intent;

import com.braze.BrazeBootReceiver;
import com.braze.push.BrazePushReceiver;

import kotlin.jvm.functions.Function0;

public final class BrazeReceiverTask implements Function0 {
    public final int kind;
    public final Intent intent;

    /**
     * Takes the kind first, unlike BrazeStringTask and BrazeCallable2, which take it last.
     */
    public BrazeReceiverTask(int kind, Intent intent) {
        this.kind = kind;
        this.intent = intent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Intent intent = this.intent;
        switch (kind) {
            case 0:
                return BrazeBootReceiver.c(intent);
            default:
                return BrazePushReceiver.Companion.n(intent);
        }
    }
}
