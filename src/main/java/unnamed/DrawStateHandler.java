/*
 * A one-argument function run with a DrawScope. It first calls onStateChanged on the scope, then
 * passes the scope, the stored draw state, the start and end times, 0.0f and the layout info to
 * DrawOperations.draw.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawStateHandler implements Function1 {
    public final DrawState drawState;
    public final long startTime;
    public final long endTime;
    public final AppConfig layoutInfo;

    public DrawStateHandler(DrawState drawState, long startTime, long endTime, AppConfig layoutInfo) {
        this.drawState = drawState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.layoutInfo = layoutInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;

        drawScope.onStateChanged();

        DrawOperations.draw(drawScope, this.drawState, this.startTime, this.endTime, 0.0f, this.layoutInfo, 104);

        return Unit.INSTANCE;
    }
}
