/*
 * A Kotlin one-argument function whose behaviour is chosen by kind. Kind 0 gives a property
 * receiver the stored string as its label and sets its type to 5. Any other kind records a new
 * viewport size on a scrollable node's request holder and may start a scroll animation. The
 * argument passed to invoke must match the kind, or the casts fail. Both branches return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigurationAction implements Function1 {
    public final int kind;
    public final Object target;

    public ConfigurationAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) this.target;
                PropertyReceiver receiver = (PropertyReceiver) obj;
                PropertySetters.setLabel(receiver, str);
                PropertySetters.setType(receiver, 5);
                return Unit.INSTANCE;
            default:
                ScrollableNode node = (ScrollableNode) this.target;
                SizeHolder sizeHolder = (SizeHolder) obj;
                RequestHolder requestHolder = node.requests;
                requestHolder.viewportSize = sizeHolder;
                // The focused rectangle is checked against the previous viewport size only while
                // focus is being tracked. If the rectangle is no longer visible, the animation
                // flag is set before the animation launches.
                if (requestHolder.trackingFocus) {
                    FocusRect rect = requestHolder.focusedRect();
                    if (rect != null && !requestHolder.isVisible(rect, requestHolder.previousViewportSize)) {
                        requestHolder.animationRunning = true;
                        requestHolder.launchAnimation();
                    }
                }
                // Tracking is reset on every size change, so a later resize starts no animation
                // unless tracking is turned on again.
                requestHolder.trackingFocus = false;
                return Unit.INSTANCE;
        }
    }
}
