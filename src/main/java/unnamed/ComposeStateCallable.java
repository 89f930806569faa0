/*
 * Bundles an engine, context, view, activity and ad unit id so that producing a result string can
 * run later as a Callable. call registers a compose-state listener on the engine, passes a fresh
 * map to the engine to get the string, then empties that map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ComposeStateCallable implements Callable {
    public final Activity activity;
    public final String adUnitId;
    public final Context context;
    public final ads_mobile_sdk.k43 engine;
    public final View view;

    public ComposeStateCallable(ads_mobile_sdk.k43 engine, Context context, String adUnitId, View view, Activity activity) {
        this.engine = engine;
        this.context = context;
        this.adUnitId = adUnitId;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object call() throws ads_mobile_sdk.un3, ads_mobile_sdk.zi1 {
        HashMap hashMap = new HashMap();
        ads_mobile_sdk.k43 engine = this.engine;
        // The listener is given the same HashMap that a_5 receives below, which is why
        // registration comes first. Each call uses a new map.
        engine.g.a(ads_mobile_sdk.fl0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE, new ComposeStateListener(engine, hashMap, this.context, this.view, this.activity, this.adUnitId));
        String result = engine.a_5(hashMap);
        // Clearing happens after a_5 returns, so the map is empty for any code that still holds
        // it.
        hashMap.clear();
        return result;
    }
}
