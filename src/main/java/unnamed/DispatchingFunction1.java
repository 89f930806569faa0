/*
 * Packs two one-argument functions into one Function1 chosen by kind: kind 0 loads a typeface for
 * a SourceRecord, and any other kind consumes a scroll delta against an offset clamped between 0
 * and a maximum.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchingFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                TypefaceResolver outer = (TypefaceResolver) target;
                SourceRecord record = (SourceRecord) arg;
                Identifier identifier = record.identifier;
                int weight = record.weight;
                int style = record.style;
                Object second = record.extra;


                // Rebuilds the record with null as its first field, keeping identifier, weight,
                // style and extra.
                SourceRecord tmp = new SourceRecord(null, identifier, weight, style, second);


                return outer.loadTypeface(tmp).getValue();
            }
            default: {
                ScrollableStateImpl outer = (ScrollableStateImpl) target;
                float f = (Float) arg;
                ActionCallbacks offset = outer.offsetState;
                float requested = ((IntState) offset).getIntValue() + f + outer.lastScrollDelta;
                float clamped = RangesKt.coerceIn(requested, 0.0f, ((IntState) outer.maxOffsetState).getIntValue());
                boolean inRange = requested == clamped;
                float deltaFloat = clamped - ((IntState) offset).getIntValue();
                int roundedOffset = Math.round(deltaFloat);
                IntState sv = (IntState) offset;
                sv.setIntValue(sv.getIntValue() + roundedOffset);
                // Keep the fractional part for the next scroll
                outer.lastScrollDelta = deltaFloat - (float) roundedOffset;
                // Offset 10, delta 2.7, carry 0, max 100: the offset becomes 13, the carry -0.3,
                // and 2.7 is returned. Offset 98, delta 5: clamped to 100, so the consumed 2.0 is
                // returned instead of 5.
                return !inRange ? deltaFloat : (Object) f;
            }
        }
    }

}
