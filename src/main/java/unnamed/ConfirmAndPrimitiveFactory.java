/*
 * Groups unrelated callbacks in one class. These are a casting-disconnect confirm handler, a Tink
 * primitive constructor that turns an AES-CMAC key into a PrfMac, and a supplier of the predefined
 * AES256-GCM-HKDF 4KB streaming AEAD parameters. It also has two static helpers.
 */
package unnamed;

import android.view.autofill.AutofillManager;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.crypto.tink.subtle.PrfMac;
import com.dratatix.tv.lib.function.bigscreen.CastingHelper;
import com.dratatix.tv.lib.view.dialog.CastingDisconnectDialog;

import java.security.GeneralSecurityException;

public final class ConfirmAndPrimitiveFactory implements
        CastingDisconnectDialog.IConfirmListener,
        PrimitiveConstructor.PrimitiveConstructionFunction,
        TinkBugException.ThrowingSupplier {
    @Override
    public void confirmClick() {
        CastingHelper.disconnectCastForTierError();
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The cast throws ClassCastException for any key that is not an AesCmacKey.
        return PrfMac.create((AesCmacKey) key);
    }

    @Override
    public Object get() {
        return PredefinedStreamingAeadParameters.AES256_GCM_HKDF_4KB;
    }

    public static int scaleIndex(int currentIndex, int currentMax, int oldMax, int duration) {
        // Integer arithmetic truncates, so (10 - 4) / 4 + 100 gives 101. An oldMax of zero throws
        // ArithmeticException.
        return (currentIndex - currentMax) / oldMax + duration;
    }

    public static Class getAutofillManagerClass() {
        return AutofillManager.class;
    }
}
