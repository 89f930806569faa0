/*
 * Kotlin Function0 whose result depends on kind. Kind 0 passes source to
 * BrazeActivityLifecycleCallbackListener.f as an Activity, kind 1 passes it to h.d as a Banner,
 * and any other kind passes it to m.k as a JSONObject.
 */
package unnamed;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.Banner;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class LazyProvider2 implements Function0 {

    public final int kind;
    public final Object source;

    public LazyProvider2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object object = this.source;
        switch (i) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.f((Activity) object);
            case 1:
                return com.braze.managers.h.d((Banner) object);
            default:
                // Every kind other than 0 or 1 lands here, so source must then be a JSONObject, or
                // the cast fails.
                return com.braze.models.response.m.k((JSONObject) object);
        }
    }
}
