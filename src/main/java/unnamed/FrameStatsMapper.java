/*
 * Turns a TextShadowConfig and a ValueHolder3 into a three-item list in fixed order: the converted
 * radius, the converted offset, then the color as is.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FrameStatsMapper implements Function2 {
    @Override
    public Object invoke(Object obj, Object obj2) {
        TextShadowConfig config = (TextShadowConfig) obj2;
        ValueHolder3 holder = (ValueHolder3) obj;
        Object[] values = new Object[3];
        values[0] = SessionConstants.toValue(new Color2(config.radius), SessionConstants.COLOR_KEY, holder);
        values[1] = SessionConstants.toValue(new OffsetUtils(config.offset), SessionConstants.OFFSET_KEY, holder);
        values[2] = config.color;
        return ListFactory.listOf(values);
    }
}
