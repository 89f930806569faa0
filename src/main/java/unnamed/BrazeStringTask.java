/*
 * Defers a Braze call on a string. invoke passes the stored input to a file utility for kind 0 and
 * to a requests helper for any other kind.
 */
package unnamed;

import com.braze.support.BrazeFileUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeStringTask implements Function0 {
    public final int kind;
    public final String input;

    public BrazeStringTask(String input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String input = this.input;
        switch (kind) {
            case 0:
                return BrazeFileUtils.d(input);
            default:
                return com.braze.requests.d.a(input);
        }
    }
}
