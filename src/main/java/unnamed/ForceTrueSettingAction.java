/*
 * Holds no state: each call writes the same key with Boolean.TRUE and returns Unit, so one
 * instance can serve every semantics node.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesAndroid;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Semantics block that sets the test-tags-as-resource-id property to true.
 */
public final class ForceTrueSettingAction implements Function1<SemanticsPropertyReceiver, Unit> {
    @Override
    public final Unit invoke(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        SemanticsPropertyReceiver receiver = semanticsPropertyReceiver;
        SemanticsPropertyKey<Boolean> key = SemanticsPropertiesAndroid.INSTANCE.getTestTagsAsResourceId();
        // Repeating the call on one receiver leaves the same value, so applying it twice is
        // harmless.
        receiver.set(key, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
