/*
 * Defers a Braze user lookup. The key and user object are captured at construction and passed to
 * BrazeUser.k only when invoke runs, and each invoke repeats that call with the same pair.
 */
package unnamed;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class BrazeUserLookup implements Function0 {
    public final String key;
    public final Object user;

    public BrazeUserLookup(String str, Object obj) {
        this.key = str;
        this.user = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.key;
        return BrazeUser.k(this.user, str);
    }
}
