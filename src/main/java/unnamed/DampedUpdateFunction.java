/*
 * Scrolls a scrollable toward a target offset, asking only for the distance not yet consumed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DampedUpdateFunction implements Function2 {
    public final ScrollPriority $scrollPriority;
    public final ScrollSpring $scrollSpring;

    public DampedUpdateFunction(ScrollPriority scrollPriority, ScrollSpring scrollSpring) {
        this.$scrollPriority = scrollPriority;
        this.$scrollSpring = scrollSpring;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).floatValue();
        ScrollPriority scrollPriority = this.$scrollPriority;
        // E.g. value 10 and target 25 requests 15; if 12 is consumed, value becomes 22, so the
        // next call with 25 asks for only 3. The second argument is ignored.
        float consumed = this.$scrollSpring.scrollable.scrollBy(((Number) obj).floatValue() - scrollPriority.value);
        scrollPriority.value += consumed;
        return Unit.INSTANCE;
    }
}
