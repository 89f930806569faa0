package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Semantics block that sets the test-tags-as-resource-id property to true.
 */
public final class ForceTrueSettingAction implements Function1 {
    @Override
    public final Object invoke(Object semanticsPropertyReceiver) {
        // Sets the property to true on every invocation, regardless of any value already present.
        dm8 receiver = (dm8) semanticsPropertyReceiver;
        cm8 key = SemanticsKeys.TEST_TAGS_AS_RESOURCE_ID_KEY;
        receiver.b(key, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
