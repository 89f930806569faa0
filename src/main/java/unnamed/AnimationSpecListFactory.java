/*
 * Builds a three-element list from the second argument's float value, its int value and a fixed
 * zero; the first argument is only cast, never read.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AnimationSpecListFactory implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValueHolder3 holder = (ValueHolder3) obj;
        ListConverter listConverter = (ListConverter) obj2;
        return ListUtils.listOf(new Object[]{new ListConverter.FloatElement(listConverter.floatValue), new ListConverter.IntElement(listConverter.intValue), new ListConverter.ExtraIntElement(0)});
    }
}
