/*
 * Defers one of two calls on a stored string until invoke runs; the kind fixed at construction
 * picks which. Kind 0 passes the argument to Braze.W1, and any other kind passes it to
 * DefaultBrazeImageLoader.p.
 */
package unnamed;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;

import kotlin.jvm.functions.Function0;

public final class BrazeLazyProvider implements Function0 {
    public final int kind;
    public final String argument;

    public BrazeLazyProvider(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.argument;
        switch (i) {
            case 0:
                return Braze.W1(str);
            default:
                return DefaultBrazeImageLoader.p(str);
        }
    }
}
