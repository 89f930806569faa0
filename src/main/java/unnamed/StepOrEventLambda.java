/*
 * Packs one of three deferred calls into a single Function0, chosen by kind and fed the two stored
 * objects.
 */
package unnamed;

import com.braze.enums.GeofenceTransitionType;
import com.braze.ui.actions.brazeactions.steps.StepData;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class StepOrEventLambda implements Function0 {
    /**
     * 0 calls StepData.e with an IntRange and a StepData; 1 calls a.r with two strings; any other
     * value calls i.a with a string and a GeofenceTransitionType.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public StepOrEventLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        // The casts follow kind, so first and second must have the types for that case or a
        // ClassCastException is thrown.
        switch (i) {
            case 0:
                IntRange intRange = (IntRange) obj2;
                return StepData.e(intRange, (StepData) obj);
            case 1:
                String str = (String) obj2;
                return com.braze.models.outgoing.event.a.r(str, (String) obj);
            default:
                String str2 = (String) obj2;
                return com.braze.managers.i.a(str2, (GeofenceTransitionType) obj);
        }
    }
}
