/*
 * Fills a caller-supplied parameter map when run. It collects defaults from each
 * ViewPropertyCallback in the holder's set, merges them in, passes the map to the analytics
 * holder's a, and then sets the f and ctx entries.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

public final class ParamsFillTask implements Runnable {
    public final ads_mobile_sdk.k43 analyticsHolder;
    public final HashMap params;
    public final Context context;

    public ParamsFillTask(ads_mobile_sdk.k43 analyticsHolder, HashMap hashMap, Context context) {
        this.analyticsHolder = analyticsHolder;
        this.params = hashMap;
        this.context = context;
    }

    @Override
    public final void run() {
        ads_mobile_sdk.k43 analyticsHolder = this.analyticsHolder;
        ads_mobile_sdk.ia3 paramsHolder = analyticsHolder.f;
        paramsHolder.getClass();
        HashMap hashMap = new HashMap();
        // Defaults go into a fresh map first and are merged with putAll afterwards, so where keys
        // clash they overwrite entries already in params.
        for (ViewPropertyCallback callback : (Set<ViewPropertyCallback>) paramsHolder.a) {
            callback.populateDefaults(hashMap);
        }
        HashMap hashMap2 = this.params;
        hashMap2.putAll(hashMap);
        // Runs after the merge, so a receives both caller and default entries. The f and ctx keys
        // are written after it, which replaces any values the map holds under those keys.
        analyticsHolder.a(hashMap2);
        hashMap2.put("f", "q");
        hashMap2.put("ctx", this.context);
    }
}
