/*
 * Two-argument function that ignores its ValueHolder3 scope and returns the value field of the
 * given StateHolder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FieldSelector implements Function2 {
    @Override
    public final Object invoke(Object scope, Object state) {
        ValueHolder3 $this$Saver = (ValueHolder3)scope;
        StateHolder it = (StateHolder)state;
        return it.value;
    }
}
