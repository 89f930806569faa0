/*
 * Captures an object of type c, a header map and a JSON body, and passes all three to the static
 * method e.a only when invoke runs. It returns whatever that method returns.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class BrazeRequestCallable implements Function0 {
    public final com.braze.requests.util.c requestUtil;
    public final Map headers;
    public final JSONObject body;

    public BrazeRequestCallable(com.braze.requests.util.c requestUtil, HashMap headers, JSONObject body) {
        this.requestUtil = requestUtil;
        // The map is kept by reference, so changes made to it before invoke are seen by the call.
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        return com.braze.communication.e.a(this.requestUtil, this.headers, this.body);
    }
}
