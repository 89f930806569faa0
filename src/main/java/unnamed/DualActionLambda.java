/*
 * Serves two unrelated callbacks through one Function2, selected by the class id each constructor
 * sets: id 0 draws the VOD details bottom sheet for a captured config, and id 1 handles a pair of
 * float deltas for a gesture node.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualActionLambda implements Function2 {
    public final int $r8$classId;
    public final Object this$0;

    /**
     * The flags argument is accepted but not stored.
     */
    public DualActionLambda(MDVodDetailsBottomSheetConfig config, int flags) {
        this.$r8$classId = 0;
        this.this$0 = config;
    }

    public DualActionLambda(GestureNode node) {
        this.$r8$classId = 1;
        this.this$0 = node;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                MDVodDetailsBottomSheetConfig mDVodDetailsBottomSheetConfig = (MDVodDetailsBottomSheetConfig) this.this$0;
                androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
                ((Number) obj2).intValue();
                ComposablesCore.VodDetailsBottomSheet(mDVodDetailsBottomSheetConfig, composer, ComposeIntUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any id other than 0 lands here, and only the GestureNode constructor sets such an
            // id, namely 1.
            default:
                float floatValue = ((Number) obj).floatValue();
                float floatValue2 = ((Number) obj2).floatValue();
                GestureNode node = (GestureNode) this.this$0;
                CoroutineBuilders.launch(node.getCoroutineScope(), null, null, new DeltaUpdateJob(node, floatValue, floatValue2, null), 3);
                // Returns true as soon as the job is launched, without waiting for it to finish.
                return Boolean.TRUE;
        }
    }
}
