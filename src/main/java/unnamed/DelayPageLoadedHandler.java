/*
 * Handles GMSG_DELAY_PAGE_LOADED messages by the keys in the map, acting on the session from
 * scriptContext.b(). start raises its l counter, stop lowers it, and cancel sets its k flag and
 * launches a jy0 coroutine on c_3. Each branch then calls d() on the session.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.hw0;
import ads_mobile_sdk.jy0;
import ads_mobile_sdk.ry0;

public final class DelayPageLoadedHandler implements GmsgHandler {
    @Override
    public final Object handle(cy0 scriptContext, Map map, Continuation2 continuation) {
        // Only the first key found counts, checked in the order start, stop, cancel. A map with
        // none of these does nothing, and map values are never read.
        if (map.keySet().contains("start")) {
            ry0 sessionB = scriptContext.b();
            sessionB.l.incrementAndGet();
            sessionB.d();
        } else {
            if (map.keySet().contains("stop")) {
                ry0 sessionB2 = scriptContext.b();
                sessionB2.l.decrementAndGet();
                sessionB2.d();
                return Unit.INSTANCE;
            }
            if (map.keySet().contains("cancel")) {
                ry0 sessionB3 = scriptContext.b();
                sessionB3.k.set(true);
                CoroutineBuilders.launch(sessionB3.c_3, null, null, new jy0(sessionB3, null, 0), 3);
                sessionB3.d();
                Unit unit = Unit.INSTANCE;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }

    @Override // unnamed.GmsgHandler
    public final hw0 getMessageType() {
        return hw0.GMSG_DELAY_PAGE_LOADED;
    }

    @Override // unnamed.GmsgHandler
    public final boolean isEnabled() {
        return true;
    }
}
