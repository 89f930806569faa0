/*
 * Supplies an ECIES key template through Tink's throwing-supplier interface and holds two small
 * static helpers.
 */
package unnamed;

import com.google.crypto.tink.hybrid.EciesAeadHkdfPrivateKeyManager;
import com.google.crypto.tink.internal.TinkBugException;

import java.util.ArrayList;

public final class EciesKeyTemplateSupplier implements TinkBugException.ThrowingSupplier {
    /**
     * For example, a list hash of 10 with i = 1 and i2 = 31 gives (10 + 1) * 31 = 341; the int
     * arithmetic wraps on overflow.
     */
    public static int combineHash(ArrayList list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * Never returns normally; the message is the builder's text with the code appended.
     */
    public static void throwIllegalArgument(StringBuilder sb, int errorCode) {
        sb.append(errorCode);
        String error = sb.toString();
        throw new IllegalArgumentException(error);
    }

    @Override
    public Object get() {
        return EciesAeadHkdfPrivateKeyManager.b();
    }
}
