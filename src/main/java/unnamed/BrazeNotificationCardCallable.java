/*
 * Defers one of two calls as a no-argument function, picked by the kind fixed at construction:
 * kind 0 hands input, cast to Intent, to BrazeNotificationUtils.Q, and any other kind hands it,
 * cast to JSONObject, to CardKey.Provider.a; an input of the wrong type for its kind throws
 * ClassCastException.
 */
package unnamed;

import android.content.Intent;

import com.braze.enums.CardKey;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class BrazeNotificationCardCallable implements Function0 {

    public BrazeNotificationCardCallable(Object object, int i) {

        this.kind = i;
        this.input = object;
    }

    @Override
    public final Object invoke() {

        int i = this.kind;
        Object object = this.input;
        switch (i) {
            case 0:
                return BrazeNotificationUtils.Q((Intent) object);
            default:
                return CardKey.Provider.a((JSONObject) object);
        }
    }

    public final Object input;
    // Selects which conversion invoke() applies to input
    public final int kind;
}
