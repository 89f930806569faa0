/*
 * Returns the second argument's value; the first is only cast to ValueHolder3, so a wrong type
 * still throws.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ResultMapper implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        ValueHolder3 renderedConfiguration = (ValueHolder3) obj;
        Holder currentParentVideoPlayerStyle = (Holder) other;
        return currentParentVideoPlayerStyle.value;
    }
}
