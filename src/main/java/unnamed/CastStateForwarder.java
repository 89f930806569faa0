/*
 * Serves as two unrelated callbacks with no state. It forwards cast state changes to a static
 * handler in ChromeCastManager, and it parses AES-CTR-HMAC AEAD keys from proto key
 * serializations. Two static helpers throw AssertionError or IllegalArgumentException.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastStateListener;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.AesCtrHmacAeadProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastManager;

import java.security.GeneralSecurityException;

public final class CastStateForwarder implements KeyParser.KeyParsingFunction, CastStateListener {
    public static void throwAssertion(Object object) {
        throw new AssertionError(object);
    }

    public static void throwIllegalArgument(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }

    /**
     * The state int is passed on unchanged and nothing is kept on this instance.
     */
    @Override
    public final void onCastStateChanged(int state) {
        ChromeCastManager.handleCastStateChanged(state);
    }

    /**
     * Only a ProtoKeySerialization is accepted; any other type throws ClassCastException before
     * parsing starts.
     */
    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return AesCtrHmacAeadProtoSerialization.parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
    }
}
