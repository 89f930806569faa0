/*
 * Defers a value until invoke runs; the kind fixed at construction picks the branch. Kind 0 passes
 * the argument, cast to Activity, to BrazeActivityLifecycleCallbackListener.e. Any other kind
 * reads an offset state and returns either null or that offset converted through the scope's
 * drawContext.
 */
package unnamed;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;

import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements Function0 {
    public final int kind;
    public final Object argument;

    public LazyValueProvider(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        switch (i) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.e((Activity) obj);
            default:
                // Any kind other than 0 needs an OffsetScope argument; any other object throws
                // ClassCastException.
                OffsetScope offsetScope = (OffsetScope) obj;
                ObservableValue offsetState = offsetScope.offsetState;
                // 9205357640488583168L is two NaN floats packed into one long
                if (((PackedOffset) ((MutableObservableValue) offsetState).getValue()).packedValue == 9205357640488583168L
                        || PackedOffset.isSpecial(((PackedOffset) ((MutableObservableValue) offsetState).getValue()).packedValue)) {
                    // Null means no usable offset: either the unspecified value or a value that
                    // PackedOffset.isSpecial accepts. Callers must handle null.
                    return null;
                }
                // The state is read again here; this call receives the packed long itself, not a
                // PackedOffset object.
                return offsetScope.drawContext.toOffset(((PackedOffset) ((MutableObservableValue) offsetState).getValue()).packedValue);
        }
    }
}
