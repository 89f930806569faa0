/*
 * Two-argument callback that receives a pointer change and an offset step for a press-interaction
 * node. It keeps the node's stored lastPressTime offset in step with how far the node has moved
 * since the previous call, and it saves the new position in the shared PositionState. It then
 * passes the change and that offset to LogUtil.updateBuffers with the sink, and emits the step
 * through the interaction source when one is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimelineUpdater implements Function2 {
    public final PressInteractionNode controller;
    public final PositionState state;
    public final LsqPair sink;

    public TimelineUpdater(PressInteractionNode pressInteractionNode, PositionState sliderStepsState, LsqPair mutableState) {
        this.controller = pressInteractionNode;
        this.state = sliderStepsState;
        this.sink = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerChange change = (PointerChange) obj;
        OffsetUtils step = (OffsetUtils) obj2;
        
        PressInteractionNode pressInteractionNode = this.controller;
        // localToRoot(0L) gives the node's origin in root coordinates as a packed offset.
        long position = NodeChainUtils.requireCoordinates(pressInteractionNode).localToRoot(0L);
        PositionState sliderStepsState = this.state;
        
        // Shift the stored value by however far the node itself has moved
        if (!OffsetUtils.equal(position, sliderStepsState.lastPosition)) {
            long delta = OffsetUtils.minus(position, sliderStepsState.lastPosition);
            pressInteractionNode.lastPressTime = OffsetUtils.plus(pressInteractionNode.lastPressTime, delta);
        }
        // The position is saved on every call, so the next delta covers only movement since this
        // call. Example: last (10,0), now (15,0) gives a delta of (5,0), which is added to
        // lastPressTime.
        sliderStepsState.lastPosition = position;
        LogUtil.updateBuffers(sink, change, pressInteractionNode.lastPressTime);

        SuspendingReceiver suspendingReceiver = pressInteractionNode.interactionSource;
        if (suspendingReceiver != null) {
            // The step's packed value is wrapped in a Visibility.Change and emitted only when an
            // interaction source is set.
            suspendingReceiver.emit(new Visibility.Change(step.packedValue));
        }

        return Unit.INSTANCE;
    }
}
