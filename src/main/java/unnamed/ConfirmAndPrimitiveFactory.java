package unnamed;

import android.view.autofill.AutofillManager;

import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.dratatix.tv.lib.function.bigscreen.CastingHelper;
import com.dratatix.tv.lib.view.dialog.CastingDisconnectDialog;

/**
 * Serves three unrelated callbacks. Each interface method only delegates to one static call.
 */
public final class ConfirmAndPrimitiveFactory implements
        CastingDisconnectDialog.IConfirmListener,
        PrimitiveConstructor.PrimitiveConstructionFunction,
        TinkBugException.ThrowingSupplier {
    @Override
    public void confirmClick() {
        CastingHelper.disconnectCastForTierError();
    }

    @Override
    public Object constructPrimitive(Key key) {
        // Throws ClassCastException for any key that is not an AesCmacKey.
        return ConfigurationV0.a((AesCmacKey) key);
    }

    @Override
    public Object get() {
        return PredefinedStreamingAeadParameters.g();
    }

    public static int scaleIndex(int currentIndex, int currentMax, int oldMax, int duration) {
        // Integer division truncates toward zero: (25 - 10) / 4 + 3 gives 6.
        return (currentIndex - currentMax) / oldMax + duration;
    }

    public static Class getAutofillManagerClass() {
        return AutofillManager.class;
    }
}
