/*
 * Compose lambda that emits ContentComposables.content when the composer's y check on the changed
 * bits passes, and calls the composer's l otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2<androidx.compose.runtime.a, Integer, Unit> {
    @Override
    public final Unit invoke(androidx.compose.runtime.a $composer, Integer num) {
        int changed = num;
        if ($composer.y(changed & 1, (changed & 3) != 2)) {
            ContentComposables.content($composer, 0);
        } else {
            $composer.l();
        }
        return Unit.INSTANCE;
    }
}
