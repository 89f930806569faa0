/*
 * Serves as a Tink key serialization function for AES-EAX keys and, separately, as a
 * ViewTransition listener action that forwards the transition-end callback to the listener; a
 * static helper builds and throws an IllegalStateException.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;

import java.security.GeneralSecurityException;

public final class AesEaxKeySerializer implements KeySerializer.KeySerializationFunction, ViewTransition.ListenerAction {

    /**
     * Throws with the message str followed by obj, e.g. ("Unexpected: ", 5) gives "Unexpected: 5";
     * a null obj appends "null".
     */
    public static void throwWithValue(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public void onTransitionEnd(ViewTransition.Listener listener, ViewTransition transition, boolean z) {
        listener.onTransitionEnd(transition, z);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        return AesEaxProtoSerialization.b((AesEaxKey) key, secretKeyAccess);
    }
}
