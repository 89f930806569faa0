/*
 * Wraps one of two deferred Braze calls in a Kotlin Function0. The constructor overload that is
 * used fixes the kind, and invoke later passes the three stored values to the matching static
 * call.
 */
package unnamed;

import com.braze.Braze;
import com.braze.enums.GeofenceTransitionType;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class BrazeTaskInvoker implements Function0 {
    public final int kind;

    /**
     * Selects kind 0, where target holds the transition type and payload holds the Braze instance.
     */
    public BrazeTaskInvoker(String str, GeofenceTransitionType geofenceTransitionType, Braze braze) {
        this.kind = 0;
        this.text = str;
        this.target = geofenceTransitionType;
        this.payload = braze;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        String str = this.text;
        Object obj = this.payload;
        Object obj2 = this.target;
        // The kind decides how target and payload are cast, so each field keeps the role that its
        // constructor gave it.
        switch (i) {
            case 0:
                return Braze.Z(str, (GeofenceTransitionType) obj2, (Braze) obj);
            default:
                return com.braze.requests.d.a((com.braze.requests.d) obj2, (JSONArray) obj, str);
        }
    }

    /**
     * Selects kind 1, where target is the request and payload is the JSON array.
     */
    public BrazeTaskInvoker(com.braze.requests.d dVar, JSONArray jSONArray, String str) {
        this.kind = 1;
        this.target = dVar;
        this.payload = jSONArray;
        this.text = str;
    }

    public final Object target;
    public final String text;
    public final Object payload;
}
