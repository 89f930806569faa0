/*
 * Semantics block that sets the unitFlag key to Unit on the receiver it is applied to, and then
 * returns Unit, as a Kotlin function result requires.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigUpdateAction implements Function1 {
    @Override
    public final Object invoke(Object o) {
        SemanticsReceiver receiver = (SemanticsReceiver) o;
        SemanticsKey key = SemanticsKeys.unitFlag;
        Unit unit = Unit.INSTANCE;
        receiver.set(key, unit);
        return unit;
    }
}
