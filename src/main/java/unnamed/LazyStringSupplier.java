/*
 * A Function0 that holds a string and a kind. On invoke, kind 0 passes the string to BrazeUser.c
 * and any other kind passes it to JsonUtils.b, and the result of that call is returned.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.support.JsonUtils;

import kotlin.jvm.functions.Function0;

public final class LazyStringSupplier implements Function0 {
    public final int kind;
    public final String value;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0:
                return BrazeUser.c(value);
            default:
                return JsonUtils.b(value);
        }
    }

    public LazyStringSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
