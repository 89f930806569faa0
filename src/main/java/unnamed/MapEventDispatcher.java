/*
 * Fans out each entry of a Map payload held by ScopedMapHandler into its own coroutine in the
 * stored CoroutineScope. The three methods differ only in which object (nq1, lq1 or mq1) wraps the
 * key and value before wh3 receives it. Each method returns Unit as soon as every launch is made,
 * without waiting for the coroutines to run. An empty map launches nothing.
 */
package unnamed;


import kotlinx.coroutines.CoroutineScope;
import ads_mobile_sdk.lq1;
import ads_mobile_sdk.mq1;
import ads_mobile_sdk.nq1;
import ads_mobile_sdk.wh3;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MapEventDispatcher extends ScopedMapHandler implements MapEventSink {
    public MapEventDispatcher(CoroutineScope scope, Map map) {
        super(scope, map);
    }

    @Override
    public final Object handleEntries(SuspendContinuation continuation) {
        // The payload must be a Map with String keys, or the casts throw. A map with three entries
        // starts three separate coroutines.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) payload).entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            CoroutineScope scope = (CoroutineScope) this.scope;
            EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
            // This throws NullPointerException for this entry, before anything is launched, if the
            // stored scope is null.
            scope.getClass();
            coroutineContext.getClass();
            // EmptyCoroutineContext adds no elements, so each coroutine runs with the scope's own
            // context.
            CoroutineBuilders.launch(scope, coroutineContext, null, new wh3(new nq1(str, value, null), null), 2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Unit processEntries(SuspendContinuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) payload).entrySet()) {
            // The key is read here under the name uuid, but it is handled exactly like the keys in
            // the other two methods.
            String uuid = (String) entry.getKey();
            Object value = entry.getValue();
            CoroutineScope scope = (CoroutineScope) this.scope;
            EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
            scope.getClass();
            coroutineContext.getClass();
            CoroutineBuilders.launch(scope, coroutineContext, null, new wh3(new lq1(uuid, value, null), null), 2);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Unit publishEntries(SuspendContinuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) payload).entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            CoroutineScope scope = (CoroutineScope) this.scope;
            EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
            scope.getClass();
            coroutineContext.getClass();
            CoroutineBuilders.launch(scope, coroutineContext, null, new wh3(new mq1(str, value, null), null), 2);
        }
        return Unit.INSTANCE;
    }
}
