/*
 * Compose content lambda. When composer.y approves the call for the given flags, it emits
 * ComposeOverlay with a composable lambda that wraps SessionContentBlock for sessionId and
 * content; otherwise it calls composer.l().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionContentLambda implements Function2 {
    public final long sessionId;
    public final mr1 content;

    public SessionContentLambda(long sessionId, mr1 content) {
        this.sessionId = sessionId;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        int intValue = (Integer) flags;
        // The flags int comes from the caller, and its low bits are handed to composer.y, which
        // decides whether this pass composes.
        if (!composer.y(intValue & 1, (intValue & 3) != 2)) {
            composer.l();
        } else {
            ComposeUtilsKt.ComposeOverlay(ComposableLambdaFactory.composableLambda(-1718857420, new SessionContentBlock(sessionId, content), composer), composer, 6);
        }
        return Unit.INSTANCE;
    }
}
