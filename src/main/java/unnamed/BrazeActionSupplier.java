/*
 * Defers one of three calls until invoke() runs, using kind to choose the call and casting the two
 * stored objects to that call's argument types.
 */
package unnamed;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class BrazeActionSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public BrazeActionSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kinds 0 and 1 pick their cases, and every other kind takes the default branch. The casts
        // are checked only here, so stored objects of the wrong type fail with ClassCastException
        // at invoke time, not in the constructor.
        switch (kind) {
            case 0: return BrazeUser.B((String) first, (JSONArray) second);
            case 1: return com.braze.events.d.b((Class) first, (com.braze.events.d) second);
            default: return com.braze.triggers.actions.g.a((com.braze.triggers.actions.g) first, (com.braze.triggers.events.b) second);
        }
    }
}
