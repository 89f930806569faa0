/*
 * Function2 that casts both arguments, uses neither, and returns a SpanValue built from toSpan(1).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FrameTimeFactory implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SpanScope spanScope = (SpanScope) obj;
        ((Integer) obj2).intValue();
        return new SpanValue(Mp4Sniffer.toSpan(1));
    }
}
