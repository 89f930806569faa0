/*
 * Delays a call to com.braze.storage.p.a with the two sets captured at construction. The first set
 * must be a LinkedHashSet, and every invoke passes the same two set objects.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class LazySetFactory implements Function0 {
    public final Set first;
    public final Set second;

    public LazySetFactory(LinkedHashSet first, Set second) {
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return com.braze.storage.p.a(this.first, this.second);
    }
}
