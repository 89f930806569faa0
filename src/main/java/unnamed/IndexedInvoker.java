/*
 * Kotlin supplier that casts the stored caller to a type chosen by index and returns the result of
 * one call. Index 0 loads the micro-drama view model's content, indexes 1 to 3 call static helpers
 * on Braze classes, and any other index treats the caller as a JSONObject.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class IndexedInvoker implements Function0 {
    public final int index;
    /**
     * Its runtime type must match the index, otherwise the cast in invoke throws.
     */
    public final Object caller;

    public IndexedInvoker(Object obj, int i) {
        this.index = i;
        this.caller = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ((MicroDramaViewModel2) this.caller).loadContent();
            case 1:
                return com.braze.dispatch.f.d((com.braze.dispatch.f) this.caller);
            case 2:
                return com.braze.communication.dust.h.d((com.braze.communication.dust.h) this.caller);
            case 3:
                return com.braze.managers.m.a((com.braze.managers.m) this.caller);
            default:
                return com.braze.storage.p.c((JSONObject) this.caller);
        }
    }
}
